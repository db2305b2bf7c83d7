/*
 * Holds one placed shape: which shape, its base and secondary material states, its orientation
 * (side, turn, offset along local x, mirror, texture rotation and flip) and a mask of switched-off
 * connections. localToGlobalRotation turns side, turn and offset into the transform that drawing
 * and collision build on. Every field goes to NBT for saving and, through the update tag and
 * packet, to clients, where onDataPacket reloads them. Setters only assign fields; saving,
 * re-rendering and syncing happen in markBlockChanged and sendTileEntityUpdate.
 */
package com.dorvalix.architecture.common.tile;

import com.dorvalix.architecture.common.helpers.Trans3;
import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.shape.EnumShape;
import com.dorvalix.architecture.compat.pulsar.PulsarShapeLight;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** A placed shape: its kind, materials and orientation. */
public class TileShape extends TileEntity {

	/**
	 * Null until read from a stack or NBT, and also when the stored id matches no EnumShape.
	 */
	private EnumShape shape;
	private IBlockState baseState, secondaryState;
	/**
	 * side indexes Trans3's six side rotations, so it must stay within 0..5; turn is taken as turn
	 * & 3 there, so -1 acts as 3.
	 */
	private int side, turn, texRot;
	private double offsetX;
	private boolean mirror, texFlip;
	/** Bit 1 << EnumFacing ordinal set when that connection is switched off. */
	private int disabledConnections;

	public static TileShape get(IBlockAccess world, BlockPos pos) {
		TileEntity te = world.func_175625_s(pos);
		return te instanceof TileShape ? (TileShape) te : null;
	}

	public EnumShape getShape() { return shape; }
	public IBlockState getBaseBlockState() { return baseState; }
	public IBlockState getSecondaryBlockState() { return secondaryState; }
	public boolean hasBaseBlockState() { return baseState != null; }
	public boolean hasSecondaryBlockState() { return secondaryState != null && secondaryState.func_177230_c() != Blocks.field_150350_a; }
	public int getSide() { return side; }
	public void setSide(int s) { side = s; }
	public int getTurn() { return turn; }
	public void setTurn(int t) { turn = t; }
	public double getOffsetX() { return offsetX; }
	public void setOffsetX(double x) { offsetX = x; }
	public boolean getMirror() { return mirror; }
	public void setMirror(boolean m) { mirror = m; }
	public int getTexRot() { return texRot; }
	/**
	 * setTexRot(5) stores 1 and setTexRot(-1) stores 3.
	 */
	public void setTexRot(int r) { texRot = r & 3; }
	public boolean isTexFlipped() { return texFlip; }
	public void toggleTexFlip() { texFlip = !texFlip; }

	public boolean connectionIsEnabledGlobal(EnumFacing dir) {
		// A clear bit means enabled, so a fresh tile with mask 0 has every connection on; EAST,
		// ordinal 5, is bit 32.
		return (disabledConnections & 1 << dir.ordinal()) == 0;
	}

	public TileShape getNeighbourGlobal(EnumFacing dir) {
		return get(field_145850_b, field_174879_c.func_177972_a(dir));
	}

	/** Side and turn, then the offset along local x (mirror is kept as data only: a reflection would turn faces inside out). */
	public Trans3 localToGlobalRotation() {
		// translate composes on the right, so the offset is added in the local frame before
		// rotating: side 0, turn 1 sends local (0.25, 0, 0) to (0, 0, -0.25).
		return Trans3.sideTurn(side, turn).translate(offsetX, 0, 0);
	}

	public Trans3 localToGlobalTransformation(Vector3 origin, IBlockState state) {
		// A local point q lands at origin + R(q + (offsetX, 0, 0)); with origin (10.5, 64.5, 0.5),
		// side 0, turn 0 and offset 0.25, the local centre lands at (10.75, 64.5, 0.5).
		return new Trans3(origin.x, origin.y, origin.z).t(localToGlobalRotation());
	}

	public void readFromItemStack(ItemStack stack) {
		NBTTagCompound tag = stack.func_77978_p();
		if (tag == null) return;
		// Only shape and base are read; orientation, secondary material and connections keep their
		// current values.
		shape = EnumShape.forId(tag.func_74762_e("Shape"));
		baseState = readState(tag, "Base");
	}

	/** Empty while the tile has no shape or base yet. */
	public ItemStack newItemStack(int count) {
		if (shape == null || baseState == null) return ItemStack.field_190927_a;
		return shape.kind.newStack(shape, baseState, count);
	}

	/** Saves, re-renders and relights the block, and tells Pulsar to resample its light. */
	public void markBlockChanged() {
		func_70296_d();
		IBlockState s = field_145850_b.func_180495_p(field_174879_c);
		field_145850_b.func_184138_a(field_174879_c, s, s, 3);
		PulsarShapeLight.refresh(field_145850_b, field_174879_c);
	}

	/** On the server, has the chunk map send the update packet to clients. */
	public void sendTileEntityUpdate() {
		if (field_145850_b.field_72995_K) return;
		IBlockState s = field_145850_b.func_180495_p(field_174879_c);
		field_145850_b.func_184138_a(field_174879_c, s, s, 2);
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound tag) {
		super.func_189515_b(tag);
		// -1 matches no shape's id, so forId reads it back as null.
		tag.func_74768_a("Shape", shape == null ? -1 : shape.id);
		// A null state writes no keys, so readState finds no Name and gives null back.
		writeState(tag, "Base", baseState);
		writeState(tag, "Secondary", secondaryState);
		tag.func_74768_a("Side", side);
		tag.func_74768_a("Turn", turn);
		tag.func_74780_a("OffsetX", offsetX);
		tag.func_74757_a("Mirror", mirror);
		tag.func_74768_a("TexRot", texRot);
		tag.func_74757_a("TexFlip", texFlip);
		tag.func_74768_a("DisabledConnections", disabledConnections);
		return tag;
	}

	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		shape = EnumShape.forId(tag.func_74762_e("Shape"));
		baseState = readState(tag, "Base");
		secondaryState = readState(tag, "Secondary");
		side = tag.func_74762_e("Side");
		turn = tag.func_74762_e("Turn");
		offsetX = tag.func_74769_h("OffsetX");
		mirror = tag.func_74767_n("Mirror");
		// Masked on read as well, so a tag from elsewhere cannot put texRot outside 0..3.
		texRot = tag.func_74762_e("TexRot") & 3;
		texFlip = tag.func_74767_n("TexFlip");
		disabledConnections = tag.func_74762_e("DisabledConnections");
	}

	/** A state as "<prefix>Name" (registry name) and "<prefix>Data" (meta), as shape items carry their base. */
	private static void writeState(NBTTagCompound tag, String prefix, IBlockState state) {
		if (state == null) return;
		tag.func_74778_a(prefix + "Name", state.func_177230_c().getRegistryName().toString());
		tag.func_74768_a(prefix + "Data", state.func_177230_c().func_176201_c(state));
	}

	public static IBlockState readState(NBTTagCompound tag, String prefix) {
		if (!tag.func_74764_b(prefix + "Name")) return null;
		Block block = Block.func_149684_b(tag.func_74779_i(prefix + "Name"));
		// A name matching no block gives null, which is how a tile whose base's mod is gone loads
		// with no base.
		return block == null ? null : block.func_176203_a(tag.func_74762_e(prefix + "Data"));
	}

	@Override
	public NBTTagCompound func_189517_E_() {
		// The update tag is the full save tag, so clients get every field.
		return func_189515_b(new NBTTagCompound());
	}

	@Override
	public SPacketUpdateTileEntity func_189518_D_() {
		return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
	}

	@Override
	public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {
		// Loads through the same reader as a save, then calls the world over a range that is this
		// block alone.
		func_145839_a(packet.func_148857_g());
		field_145850_b.func_175704_b(field_174879_c, field_174879_c);
	}
}

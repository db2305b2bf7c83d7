/*
 * One block type stands for every shape; each position's geometry and materials live in its
 * TileShape. The world state holds only the base material's light, which doubles as the meta,
 * while getExtendedState attaches the base material so harvest tool and level can follow it.
 * Collision, bounds and path type go to the shape's kind in block-local coordinates, and fall back
 * to the plain block when there is no tile with a shape. The game's model pass draws nothing; the
 * chunk hook draws the shape.
 */
package com.dorvalix.architecture.common.block;

import com.dorvalix.architecture.common.helpers.Trans3;
import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.shape.ItemShape;
import com.dorvalix.architecture.common.tile.TileShape;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;

/** The one block all shapes are; the shape itself lives in its TileShape. */
public class BlockShape extends BlockArchitecture {

	/** The light of the base material, kept in the world's state (it is also the meta). */
	public static final PropertyInteger LIGHT = PropertyInteger.func_177719_a("light", 0, 15);

	/** The base material, carried by the extended state that The One Probe's harvest helper is handed. */
	public static final IUnlistedProperty<IBlockState> BASE = new IUnlistedProperty<IBlockState>() {
		public String getName() { return "base"; }
		public Class<IBlockState> getType() { return IBlockState.class; }
	};

	/** Takes LIGHT from the base block of the shape item the placer holds. */
	private static final IOrientationHandler HANDLER = (block, world, pos, side, x, y, z, state, placer) -> {
		// Reads the main hand first and switches to the off hand when the main hand holds no shape
		// item.
		ItemStack stack = placer.func_184614_ca();
		if (!(stack.func_77973_b() instanceof ItemShape)) stack = placer.func_184592_cb();
		NBTTagCompound tag = stack.func_77978_p();
		// An item without NBT, or a Base entry that readState returns as null, leaves the placed
		// state unchanged.
		IBlockState base = tag == null ? null : TileShape.readState(tag, "Base");
		// Copies the base material's light into LIGHT; a base giving 15 places a state with LIGHT
		// 15.
		return base == null ? state : state.func_177226_a(LIGHT, base.func_185906_d());
	};

	public BlockShape() {
		super(Material.field_151576_e);
	}

	@Override
	protected BlockStateContainer func_180661_e() {
		// LIGHT is the only listed property. BASE is unlisted, so it never becomes part of the
		// meta and appears only on states built by getExtendedState.
		return new ExtendedBlockState(this, new IProperty[] {LIGHT}, new IUnlistedProperty[] {BASE});
	}

	@Override
	public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
		TileShape te = shape(world, pos);
		// Without a shaped tile the state is returned as it came, with no base material attached.
		return te == null ? state : ((IExtendedBlockState) state).withProperty(BASE, te.getBaseBlockState());
	}

	/** The base material's, where the state carries it. */
	@Override
	public String getHarvestTool(IBlockState state) {
		IBlockState base = base(state);
		// When no base material is attached, the block's own harvest settings apply;
		// getHarvestLevel follows the same rule.
		return base == null ? super.getHarvestTool(state) : base.func_177230_c().getHarvestTool(base);
	}

	@Override
	public int getHarvestLevel(IBlockState state) {
		IBlockState base = base(state);
		return base == null ? super.getHarvestLevel(state) : base.func_177230_c().getHarvestLevel(base);
	}

	private static IBlockState base(IBlockState state) {
		return state instanceof IExtendedBlockState ? ((IExtendedBlockState) state).getValue(BASE) : null;
	}

	@Override
	public IOrientationHandler getOrientationHandler() {
		return HANDLER;
	}

	@Override
	public IBlockState func_176203_a(int meta) {
		// Masking keeps any meta in LIGHT's range 0..15; for example, 18 becomes 2.
		return func_176223_P().func_177226_a(LIGHT, meta & 15);
	}

	@Override
	public int func_176201_c(IBlockState state) {
		// Meta and LIGHT are the same number, so the light comes back from the stored meta without
		// reading the tile.
		return state.func_177229_b(LIGHT);
	}

	@Override
	public int func_149750_m(IBlockState state) {
		// Reports the stored LIGHT, which the placement handler copied from the base material.
		return state.func_177229_b(LIGHT);
	}

	@Override
	public boolean hasTileEntity(IBlockState state) {
		// Every state has a tile, because the shape exists only there.
		return true;
	}

	@Override
	public TileEntity createTileEntity(World world, IBlockState state) {
		return new TileShape();
	}

	private static TileShape shape(IBlockAccess world, BlockPos pos) {
		TileShape te = TileShape.get(world, pos);
		// A tile without a shape counts as absent, so the callers below fall back to the plain
		// block.
		return te == null || te.getShape() == null ? null : te;
	}

	/** Block-local coordinates (0..1). */
	private static Trans3 local(TileShape te, IBlockState state) {
		// Centred at (0.5, 0.5, 0.5), so a kind's block-centred geometry lands in 0..1 space.
		return te.localToGlobalTransformation(new Vector3(.5, .5, .5), state);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void func_185477_a(IBlockState state, World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> list, Entity entity, boolean actual) {
		TileShape te = shape(world, pos);
		if (te == null) {
			super.func_185477_a(state, world, pos, entityBox, list, entity, actual);
			return;
		}
		List<AxisAlignedBB> boxes = new ArrayList<AxisAlignedBB>();
		// The kind fills boxes in block-local space.
		te.getShape().kind.addCollisionBoxesToList(te, world, pos, state, entity, local(te, state), boxes);
		for (AxisAlignedBB box : boxes) {
			// Each box is moved to pos and kept only when it meets entityBox.
			box = box.func_186670_a(pos);
			if (box.func_72326_a(entityBox)) list.add(box);
		}
	}

	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
		TileShape te = shape(world, pos);
		// The kind receives null for the entity here.
		return te == null ? super.func_185496_a(state, world, pos) : te.getShape().kind.getBounds(te, world, pos, state, null, local(te, state));
	}

	@Override
	public PathNodeType getAiPathNodeType(IBlockState state, IBlockAccess world, BlockPos pos) {
		TileShape te = shape(world, pos);
		PathNodeType type = te == null ? null : te.getShape().kind.getPathNodeType();
		// A kind that returns null keeps the default path type.
		return type != null ? type : super.getAiPathNodeType(state, world, pos);
	}

	@Override
	public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
		TileShape te = TileShape.get(world, pos);
		// Uses TileShape.get rather than shape(), so a tile without a shape still yields a stack.
		return te == null ? ItemStack.field_190927_a : te.newItemStack(1);
	}

	/** Every layer: the chunk hook's renderer draws only the materials whose layer is being baked. */
	@Override
	public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer) {
		return true;
	}

	/** The game's model pass draws nothing; the mod's chunk render hook draws the shape. */
	@Override
	public EnumBlockRenderType func_149645_b(IBlockState state) {
		return EnumBlockRenderType.ENTITYBLOCK_ANIMATED;
	}

	@Override
	public boolean func_149662_c(IBlockState state) {
		return false;
	}

	@Override
	public boolean func_149686_d(IBlockState state) {
		return false;
	}

}

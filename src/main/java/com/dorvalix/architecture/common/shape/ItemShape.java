/*
 * Item form of shape blocks, where the stack's NBT keys Shape, BaseName and BaseData name the
 * shape and its base block. Placement sets the block, copies the stack data into the new
 * TileShape, then lets the shape kind orient itself against the clicked block. The tooltip,
 * display name, creative listing and default stack all read or write those same three keys.
 */
package com.dorvalix.architecture.common.shape;

import com.dorvalix.architecture.common.ArchitectureContent;
import com.dorvalix.architecture.common.helpers.Utils;
import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.tile.TileShape;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3i;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class ItemShape extends ItemBlock {
	static Random rand = new Random();
	
	public ItemShape(Block block) {
		super(block);
		this.func_77637_a(ArchitectureContent.SHAPE_TAB);
	}
	
	@Override
	public boolean func_77614_k() {
		return true;
	}
	
	@Override
	public int func_77647_b(int damage) {
		return damage;
	}
	
	@Override
	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing face, float hitX, float hitY, float hitZ, IBlockState newState) {
		// Flag 3 is passed to func_180501_a; if setting the state fails, nothing is read or
		// oriented and the item reports false.
		if (!world.func_180501_a(pos, newState, 3)) {
			return false;
		}
		Vec3i direction = Vector3.getDirectionVec(face);
		// Hit coordinates arrive relative to the clicked block; subtracting the face direction and
		// 0.5 makes them relative to the new block's centre. For example, a face with direction
		// (0,1,0) and hitY 1.0 gives y -0.5, the new block's bottom.
		Vector3 hit = new Vector3(hitX - direction.func_177958_n() - 0.5, hitY - direction.func_177956_o() - 0.5, hitZ - direction.func_177952_p() - 0.5);
		TileShape shape = TileShape.get(world, pos);
		if (shape != null) {
			// The stack must be read first, because getShape() comes from it. A stack that yields
			// no shape leaves the tile unoriented, yet placement still returns true.
			shape.readFromItemStack(stack);
			if (shape.getShape() != null) {
				// The neighbour is the clicked block: one step from the new position along the
				// opposite of face.
				BlockPos neighbourPos = shape.func_174877_v().func_177972_a(face.func_176734_d());
				IBlockState neighbourState = world.func_180495_p(neighbourPos);
				TileEntity neighbourTile = world.func_175625_s(neighbourPos);
				shape.getShape().orientOnPlacement(player, shape, neighbourPos, neighbourState, neighbourTile, face, hit);
				// Both sides run orientOnPlacement, but only the side where field_72995_K is false
				// calls markBlockChanged.
				if (!world.field_72995_K) shape.markBlockChanged();
			}
		}
		
		return true;
	}
	
	@Override
	public boolean func_77651_p() {
		return true;
	}
	
	@Override
	public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> lines, ITooltipFlag flagIn) {
		NBTTagCompound tag = stack.func_77978_p();
		if (tag != null) {
			// A tag with no Shape key reads as id 0 here.
			int id = tag.func_74762_e("Shape");
			EnumShape shape = EnumShape.forId(id);
			if (shape != null) {
				// Replaces the first tooltip line with the shape name; a gray .desc line is added
				// only when that translation key exists.
				lines.set(0, shape.getLocalizedShapeName());
				String descKey = shape.translationKey+".desc";
				if (I18n.func_188566_a(descKey)) lines.add(TextFormatting.GRAY + I18n.func_135052_a(descKey));
			} else {
				lines.set(0, lines.get(0) + " ("+id+")");
			}
			
			// BaseData only feeds the block's display name; a BaseName that does not resolve to a
			// block leaves the line out.
			Block baseBlock = Block.func_149684_b(tag.func_74779_i("BaseName"));
			int baseMetadata = tag.func_74762_e("BaseData");
			if (baseBlock != null) {
				lines.add(Utils.displayNameOfBlock(baseBlock, baseMetadata));
			}
		}
	}
	
	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
		if (tab.equals(ArchitectureContent.SHAPE_TAB)) {
			for (EnumShape shape : EnumShape.values()) {
				// Cladding shapes are not listed. Each entry is one item on the default state of
				// planks.
				if (!shape.isCladding()) items.add(shape.kind.newStack(shape, Blocks.field_150344_f.func_176223_P(), 1));
			}
		}
	}
	
	@Override
	public ItemStack func_190903_i() {
		// The default stack is a roof tile on planks with base data 0, so even a plain default
		// instance carries full shape NBT.
		ItemStack defaultStack = new ItemStack(this, 1);
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74768_a("Shape", EnumShape.ROOF_TILE.id);
		tag.func_74778_a("BaseName", Blocks.field_150344_f.getRegistryName().toString());
		tag.func_74768_a("BaseData", 0);
		defaultStack.func_77982_d(tag);
		return defaultStack;
	}
	
	@Override
	public String func_77653_i(ItemStack stack) {
		NBTTagCompound tag = stack.func_77978_p();
		// Without a tag, and likewise for an unknown shape id, the name falls back to the block
		// item's own.
		if (tag == null) return super.func_77653_i(stack);
		
		int id = tag.func_74762_e("Shape");
		EnumShape shape = EnumShape.forId(id);
		Block baseBlock = Block.func_149684_b(tag.func_74779_i("BaseName"));
		int baseMetadata = tag.func_74762_e("BaseData");
		// An unknown id or a missing base block would fail here; the tooltip then adds "(id)" or leaves the base line out.
		if (shape == null) return super.func_77653_i(stack);
		// With a known shape but no base block, only the shape name is shown; otherwise it reads
		// "shape: base".
		if (baseBlock == null) return shape.getLocalizedShapeName();
		return shape.getLocalizedShapeName()+": "+Utils.displayNameOnlyOfBlock(baseBlock, baseMetadata);
	}
}

/*
 * Base for blocks that choose their placed state through an orientation handler.
 * getStateForPlacement turns the placement meta into a state and passes it, with the side, hit
 * point and placer, to the handler the subclass supplies. The handler's returned state is the one
 * that gets placed.
 */
package com.dorvalix.architecture.common.block;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A block whose placed state comes from its orientation handler. */
public abstract class BlockArchitecture extends Block {

	/**
	 * baseState is the state derived from the placement meta; the handler returns it as is or
	 * adjusted.
	 */
	public interface IOrientationHandler {
		IBlockState onBlockPlaced(Block block, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState baseState, EntityLivingBase placer);
	}

	public BlockArchitecture(Material material) {
		super(material);
	}

	public abstract IOrientationHandler getOrientationHandler();

	@Override
	public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
		return getOrientationHandler().onBlockPlaced(this, world, pos, facing, hitX, hitY, hitZ, func_176203_a(meta), placer);
	}

}

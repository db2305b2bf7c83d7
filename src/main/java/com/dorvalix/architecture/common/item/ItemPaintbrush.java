/*
 * Changes the texture orientation of a clicked shape block, but only where world.field_72995_K is
 * false; any block with a shape reports SUCCESS, and others PASS.
 */
package com.dorvalix.architecture.common.item;

import com.dorvalix.architecture.common.tile.TileShape;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemPaintbrush extends ItemArchitecture {
	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
		TileShape te = TileShape.get(world, pos);
		if (te != null && te.getShape() != null) {
			if (!world.field_72995_K) {
				// func_70093_af() selects flipping; otherwise the rotation goes up by one, and any
				// wrap-around is left to setTexRot.
				if (player.func_70093_af()) te.toggleTexFlip();
				else te.setTexRot(te.getTexRot()+1);
				te.markBlockChanged();
				te.sendTileEntityUpdate();
			}
			return EnumActionResult.SUCCESS;
		} else {
			return EnumActionResult.PASS;
		}
	}
}

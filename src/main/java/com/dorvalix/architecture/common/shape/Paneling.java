/*
 * Sets a paneling shape's side, turn and X offset when it is placed, choosing between two
 * orientation rules by the clicked face, and reports that its secondary material does not default
 * to the base.
 */
package com.dorvalix.architecture.common.shape;

import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.tile.TileShape;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public class Paneling extends ShapeKind.Model {

	public Paneling() {
		super("paneling", null);
	}

	@Override
	public boolean orientOnPlacement(EntityPlayer player, TileShape te, BlockPos neighbourPos, IBlockState neighbourState,
										TileEntity neighbourTile, EnumFacing otherFace, Vector3 hit) {
		if (otherFace.func_176740_k().func_176722_c()) {
			te.setSide(0);
			// The turn is taken from the opposite of the clicked face, e.g. WEST becomes EAST,
			// giving turn 1.
			te.setTurn(turnForWallDirection(otherFace.func_176734_d()));
		}
		else {
			te.setSide(EnumShape.sideForUpDirection(player.func_174811_aO()));
			te.setTurn(otherFace == EnumFacing.UP ? 0 : 2);
		}
		te.setOffsetX(0.0);
		return true;
	}

	/**
	 * Maps EAST, NORTH and WEST to 1, 2 and 3; SOUTH and any other face give 0.
	 */
	private static int turnForWallDirection(EnumFacing dir) {
		switch (dir) {
			case EAST: return 1;
			case NORTH: return 2;
			case WEST: return 3;
			default: return 0;
		}
	}

	@Override
	public boolean secondaryDefaultsToBase() {
		return false;
	}
}

package com.dorvalix.architecture.common.shape;

import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.tile.TileShape;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

/**
 * A logo model that turns to face away from a wall it is placed against, or lies flat on floors and ceilings.
 */
public class Logo extends ShapeKind.Model {

	/**
	 * The turn table below matches the ones in Paneling and WalrusKind, so a change to one should
	 * be made in all three.
	 */
	public Logo() {
		super("gt_logo", null);
	}

	@Override
	public boolean orientOnPlacement(EntityPlayer player, TileShape te, BlockPos neighbourPos, IBlockState neighbourState,
										TileEntity neighbourTile, EnumFacing otherFace, Vector3 hit) {
		if (otherFace.func_176740_k().func_176722_c()) {
			te.setSide(0);
			te.setTurn(turnForDirection(otherFace));
		}
		else {
			te.setSide(EnumShape.sideForUpDirection(player.func_174811_aO()));
			// In this branch a face of UP gives turn 2 and any other face gives 0. Paneling uses
			// the reverse pair.
			te.setTurn(otherFace == EnumFacing.UP ? 2 : 0);
		}
		te.setOffsetX(0.0);
		return true;
	}

	@Override
	public int itemTurnOffset() {
		return 3;
	}

	/**
	 * Quarter-turn count passed to setTurn. EAST gives 1, NORTH 2, WEST 3, and SOUTH or any other
	 * facing gives 0.
	 */
	private static int turnForDirection(EnumFacing dir) {
		switch (dir) {
			case EAST: return 1;
			case NORTH: return 2;
			case WEST: return 3;
			default: return 0; // SOUTH and other vertical
		}
	}
}

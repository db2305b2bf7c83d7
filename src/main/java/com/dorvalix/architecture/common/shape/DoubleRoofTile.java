/*
 * Orients a double roof tile on placement. It copies a neighbouring tile of the same kind when
 * func_70093_af() is false, and refuses faces whose axis satisfies func_176722_c(). Otherwise it
 * lies at side 0, turned by the player's func_174811_aO() direction.
 */
package com.dorvalix.architecture.common.shape;

import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.tile.TileShape;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public class DoubleRoofTile extends ShapeKind.Model {
	
	public DoubleRoofTile() {
		super("double_roof_tile", null);
	}
	
	@Override
	public boolean orientOnPlacement(EntityPlayer player, TileShape shape, BlockPos neighbourPos, IBlockState neighbourState, TileEntity neighbourTile, EnumFacing otherFace, Vector3 hit) {
		if (!player.func_70093_af() && neighbourTile instanceof TileShape) {
			TileShape neighbour = (TileShape) neighbourTile;
			// The kind is matched by identity, so only tiles of this same ShapeKind instance are
			// copied, offset and mirror included.
			if (neighbour.getShape() != null && neighbour.getShape().kind == this) {
				shape.setSide(neighbour.getSide());
				shape.setTurn(neighbour.getTurn());
				shape.setOffsetX(neighbour.getOffsetX());
				shape.setMirror(neighbour.getMirror());
				return true;
			}
		}
		// On a wall face (a horizontal axis), the placement reports false without setting an
		// orientation.
		if (otherFace.func_176740_k().func_176722_c()) return false;
		shape.setSide(0);
		shape.setTurn(turnForDirection(player.func_174811_aO()));
		shape.setOffsetX(0);
		return true;
	}
	
	/**
	 * SOUTH and any other value fall to 0, so SOUTH, EAST, NORTH and WEST give turns 0 to 3 in
	 * that order.
	 */
	private static int turnForDirection(EnumFacing dir) {
		switch (dir) {
		case EAST:
			return 1;
		case NORTH:
			return 2;
		case WEST:
			return 3;
		default:
			return 0;
		}
	}
	
}

/*
 * Orients a double siding on placement, either copying a same-kind neighbour when func_70093_af()
 * is false or facing the siding outward. The clicked face or the player's direction picks the
 * outward face, which is then turned into one of four turns at side 0.
 */
package com.dorvalix.architecture.common.shape;

import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.tile.TileShape;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public class DoubleSiding extends ShapeKind.Model {
	
	public DoubleSiding() {
		super("double_siding", null);
	}
	
	@Override
	public boolean orientOnPlacement(EntityPlayer player, TileShape shape, BlockPos neighbourPos, IBlockState neighbourState, TileEntity neighbourTile, EnumFacing otherFace, Vector3 hit) {
		if (!player.func_70093_af() && neighbourTile instanceof TileShape) {
			TileShape neighbour = (TileShape) neighbourTile;
			if (neighbour.getShape() != null && neighbour.getShape().kind == this) {
				shape.setSide(neighbour.getSide());
				shape.setTurn(neighbour.getTurn());
				shape.setOffsetX(neighbour.getOffsetX());
				shape.setMirror(neighbour.getMirror());
				return true;
			}
		}
		// The clicked face is used when it is a wall face (a horizontal axis). Otherwise the face
		// opposite the player's facing is used.
		EnumFacing out = otherFace.func_176740_k().func_176722_c() ? otherFace : player.func_174811_aO().func_176734_d();
		shape.setSide(0);
		shape.setTurn(turnForCladdingSide(out));
		shape.setOffsetX(0);
		return true;
	}
	
	/**
	 * WEST gives 0, SOUTH and any other value give 1, EAST gives 2 and NORTH gives 3. For example,
	 * clicking a face whose axis fails func_176722_c() while func_174811_aO() is NORTH makes out
	 * SOUTH and the turn 1.
	 */
	private static int turnForCladdingSide(EnumFacing dir) {
		switch (dir) {
		case EAST:
			return 2;
		case NORTH:
			return 3;
		case WEST:
			return 0;
		default:
			return 1;
		}
	}
	
}

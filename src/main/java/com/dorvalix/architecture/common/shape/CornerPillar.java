/*
 * Orients a corner pillar on placement. Without func_70093_af() it copies side, turn and mirror
 * from an adjacent corner pillar. Otherwise the side comes from the clicked face and the turn from
 * the quadrant of the transformed hit point, while func_70093_af() swaps both for a packed LYING
 * entry.
 */
package com.dorvalix.architecture.common.shape;

import com.dorvalix.architecture.common.helpers.Trans3;
import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.tile.TileShape;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;

public class CornerPillar extends ShapeKind.Model {
	
	public CornerPillar() {
		super("corner_pillar", null);
	}
	
	@Override
	public boolean orientOnPlacement(EntityPlayer player, TileShape shape, TileShape neighbourShape, EnumFacing face, Vector3 hit) {
		if (!player.func_70093_af() && neighbourShape != null && neighbourShape.getShape() == EnumShape.CORNER_PILLAR) {
			shape.setSide(neighbourShape.getSide());
			shape.setTurn(neighbourShape.getTurn());
			shape.setMirror(neighbourShape.getMirror());
			return true;
		}
		int side = face.func_176740_k().func_176720_b() ? 0 : face.func_176734_d().ordinal();
		Vector3 h = Trans3.sideTurn(side, 0).ip(hit);
		int cx = h.x >= 0 ? 1 : -1;
		int cz = h.z >= 0 ? 1 : -1;
		// The turn picks the corner of the block nearest the hit point
		int turn = turnForCorner(cx, cz);
		if (player.func_70093_af()) {
			// Sneaking lays the pillar down; side and turn come packed from the table
			Vector3 local = Trans3.sideTurn(face.func_176734_d().ordinal(), 0).ip(hit);
			// Unpacks side from the high bits and turn from the low two bits; for example 14 gives
			// side 3 and turn 2.
			int packed = LYING[face.ordinal()][turnForCorner(local.x >= 0 ? 1 : -1, local.z >= 0 ? 1 : -1)];
			side = packed >> 2;
			turn = packed & 0x3;
		}
		shape.setSide(side);
		shape.setTurn(turn);
		return true;
	}
	
	/**
	 * Rows follow the face ordinal and columns follow turnForCorner's corner number; no entry
	 * exceeds 23, so the side stays within 0 to 5.
	 */
	private static final int[][] LYING = new int[][] {
		{ 23, 8, 19, 12 }, { 21, 14, 17, 10 }, { 16, 2, 22, 4 }, { 20, 0, 18, 6 }, { 12, 3, 10, 7 }, { 8, 1, 14, 5 }
	};
	
	/**
	 * Each sign is already ±1, so a hit exactly on an axis counts as positive; the four quadrants
	 * give turns 0, 1, 2 and 3.
	 */
	private static int turnForCorner(int cx, int cz) {
		if (cx < 0) {
			return cz < 0 ? 0 : 1;
		} else {
			return cz > 0 ? 2 : 3;
		}
	}
	
}

package com.dorvalix.architecture.common.shape;

import com.dorvalix.architecture.common.helpers.Trans3;
import com.dorvalix.architecture.common.helpers.Utils;
import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.tile.TileShape;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * One piece of a wedge series split into bands, whose collision is approximated by stacked slices.
 */
public class Wedge extends ShapeKind.Model {

	private static final int SLICES = 4;

	public Wedge(String modelName) {
		super(modelName, null);
	}

	/** The number of bands in the wedge series this shape belongs to. */
	static int bands(EnumShape shape) {
		// Series A has 2 bands and series B has 3. Everything else counts as 4, including shapes
		// that are not wedges.
		switch (shape) {
			case WEDGE_A_BASE:
			case WEDGE_A_TIP:
			case WEDGE_A_BASE_SE:
			case WEDGE_A_TIP_SE:
				return 2;
			case WEDGE_B_BASE:
			case WEDGE_B_MIDDLE:
			case WEDGE_B_TIP:
			case WEDGE_B_BASE_SE:
			case WEDGE_B_MIDDLE_SE:
			case WEDGE_B_TIP_SE:
				return 3;
			default:
				return 4;
		}
	}

	/** The index of this shape's band within its series, 0 being the base. */
	static int band(EnumShape shape) {
		// Base pieces and unlisted shapes return 0. For any wedge the result stays below bands()
		// for the same shape.
		switch (shape) {
			case WEDGE_A_TIP:
			case WEDGE_A_TIP_SE:
			case WEDGE_B_MIDDLE:
			case WEDGE_B_MIDDLE_SE:
			case WEDGE_C_MIDDLE_1:
			case WEDGE_C_MIDDLE_1_SE:
				return 1;
			case WEDGE_B_TIP:
			case WEDGE_B_TIP_SE:
			case WEDGE_C_MIDDLE_2:
			case WEDGE_C_MIDDLE_2_SE:
				return 2;
			case WEDGE_C_TIP:
			case WEDGE_C_TIP_SE:
				return 3;
			default:
				return 0;
		}
	}

	@Override
	public boolean orientOnPlacement(EntityPlayer player, TileShape te, BlockPos neighbourPos, IBlockState neighbourState,
										TileEntity neighbourTile, EnumFacing otherFace, Vector3 hit) {
		// A new piece copies the neighbour's whole orientation so that bands of one series line
		// up. Sneaking skips this and returns false, as does a neighbour that is no wedge or whose
		// band count differs.
		if (!player.func_70093_af() && neighbourTile instanceof TileShape) {
			TileShape neighbour = (TileShape) neighbourTile;
			if (neighbour.getShape() != null && neighbour.getShape().kind instanceof Wedge
					&& bands(neighbour.getShape()) == bands(te.getShape())) {
				te.setSide(neighbour.getSide());
				te.setTurn(neighbour.getTurn());
				te.setOffsetX(neighbour.getOffsetX());
				te.setMirror(neighbour.getMirror());
				return true;
			}
		}
		return false;
	}

	@Override
	public void addCollisionBoxesToList(TileShape te, IBlockAccess world, BlockPos pos, IBlockState state, Entity entity, Trans3 t, List list) {
		int n = bands(te.getShape());
		int k = band(te.getShape());
		// Each of the 4 slices is a quarter block high and as wide as the wedge at its mid height.
		// For band 1 of 2, slice 0 has mid 0.125, so u = 1 - 1.125/2 = 0.4375.
		double step = 1.0 / SLICES;
		for (int i = 0; i < SLICES; i++) {
			double mid = (i + 0.5) * step; // middle height of this slice
			double u = 1 - (k + mid) / n; // horizontal extent of this slice
			double y0 = -0.5 + i * step;
			addBox(new Vector3(0.5 - u, y0, 0.5 - u), new Vector3(0.5, y0 + step, 0.5), t, list);
		}
	}

	@Override
	public AxisAlignedBB getBounds(TileShape te, IBlockAccess world, BlockPos pos, IBlockState state, Entity entity, Trans3 t) {
		// The bounds are built from the same slices, so they always agree with the collision
		// boxes.
		List<AxisAlignedBB> list = new ArrayList<AxisAlignedBB>();
		addCollisionBoxesToList(te, world, pos, state, entity, t, list);
		return Utils.unionOfBoxes(list);
	}
}

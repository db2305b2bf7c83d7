/*
 * Base for shapes that link to neighbouring blocks, such as Fence. isConnected decides each link,
 * and neighbourSignature packs the links into a bit mask, so the mask changes whenever a link
 * does. Placement always resets side, turn and offset to 0, hammer use does nothing, and cladding
 * is refused.
 */
package com.dorvalix.architecture.common.shape;

import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.tile.TileShape;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public abstract class ConnectedShape extends ShapeKind {

	/**
	 * A tile without a world or position never connects. A neighbour shape links only if it is of
	 * the same concrete class and has its opposite side enabled, so both tiles must agree; any
	 * other shape blocks the link. A non-shape block links when func_185917_h() holds for its
	 * state.
	 */
	public boolean isConnected(TileShape te, EnumFacing dir) {
		if (te.func_145831_w() == null || te.func_174877_v() == null) return false;
		if (!te.connectionIsEnabledGlobal(dir)) return false;
		
		TileShape neighbour = te.getNeighbourGlobal(dir);
		if (neighbour != null) {
			if (neighbour.getShape() != null && neighbour.getShape().kind.getClass() == this.getClass() && neighbour.connectionIsEnabledGlobal(dir.func_176734_d())) return true;
			if (neighbour.getShape() != null) return false;
		}
		
		IBlockState state = te.func_145831_w().func_180495_p(te.func_174877_v().func_177972_a(dir));
		return state.func_185917_h();
	}
	
	@Override
	public boolean orientOnPlacement(EntityPlayer player, TileShape shape, BlockPos neighbourPos, IBlockState neighbourState, TileEntity neighbourTile, EnumFacing otherFace, Vector3 hit) {
		shape.setSide(0);
		shape.setTurn(0);
		shape.setOffsetX(0);
		return true;
	}
	
	@Override
	public boolean canPlaceUpsideDown() {
		return false;
	}
	
	@Override
	public void onHammerUse(TileShape te, EntityPlayer player, EnumFacing face, Vector3 hit) {}
	
	@Override
	public boolean usesConnections() {
		return true;
	}
	
	@Override
	public long neighbourSignature(TileShape te) {
		int mask = 0;
		for (EnumFacing dir : EnumFacing.field_176754_o) {
			// The bit index is the facing's ordinal; for example, links on ordinals 2 and 5 give
			// mask 0b100100, which is 36.
			if (isConnected(te, dir)) mask |= 1 << dir.ordinal();
		}
		return mask;
	}
	
	@Override
	public boolean acceptsCladding() {
		return false;
	}
	
}

/*
 * Fence shape built on ConnectedShape: a post model plus one rail model per linked direction, with
 * matching collision and bounds boxes. Both models load on first use through ArchitectureMod.PROXY
 * and are then shared by every fence. Rendering, collision and bounds each call isConnected per
 * direction, so all three follow the same neighbour rules. The collision boxes reach y 1, above
 * the block, while the bounds stop at the block's top.
 */
package com.dorvalix.architecture.common.shape;

import com.dorvalix.architecture.client.render.model.IArchitectureModel;
import com.dorvalix.architecture.client.render.target.RenderTargetBase;
import com.dorvalix.architecture.client.render.texture.ITexture;
import com.dorvalix.architecture.common.ArchitectureMod;
import com.dorvalix.architecture.common.helpers.Trans3;
import com.dorvalix.architecture.common.helpers.Utils;
import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.tile.TileShape;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class Fence extends ConnectedShape {
	/**
	 * Static and shared by all fences; these stay null until post() or rail() first runs.
	 */
	private static IArchitectureModel post;
	private static IArchitectureModel rail;
	
	private static IArchitectureModel post() {
		if (post == null) post = ArchitectureMod.PROXY.getModel("shape/fence_post.objson");
		return post;
	}
	
	private static IArchitectureModel rail() {
		if (rail == null) rail = ArchitectureMod.PROXY.getModel("shape/fence_rail.objson");
		return rail;
	}
	
	@Override
	public void renderShape(TileShape te, ITexture[] textures, RenderTargetBase target, Trans3 t, boolean renderBase, boolean renderSecondary, int baseColourMult, int secondaryColourMult) {
		// Fences draw nothing in the secondary pass; post and rails come only from the base pass.
		if (!renderBase) return;
		post().render(t, target, baseColourMult, secondaryColourMult, textures);
		// A tile with no world or position gets a fixed pair of rails on turns 1 and 3 instead of
		// a neighbour lookup.
		if (te.func_145831_w() == null || te.func_174877_v() == null) {
			rail().render(t.turn(1), target, baseColourMult, secondaryColourMult, textures);
			rail().render(t.turn(3), target, baseColourMult, secondaryColourMult, textures);
			return;
		}
		// Each direction gets its own turn (NORTH 0, WEST 1, SOUTH 2, EAST 3), and only linked
		// directions draw a rail.
		if (isConnected(te, EnumFacing.NORTH)) rail().render(t.turn(0), target, baseColourMult, secondaryColourMult, textures);
		if (isConnected(te, EnumFacing.WEST)) rail().render(t.turn(1), target, baseColourMult, secondaryColourMult, textures);
		if (isConnected(te, EnumFacing.SOUTH)) rail().render(t.turn(2), target, baseColourMult, secondaryColourMult, textures);
		if (isConnected(te, EnumFacing.EAST)) rail().render(t.turn(3), target, baseColourMult, secondaryColourMult, textures);
	}
	
	@Override
	public void addCollisionBoxesToList(TileShape te, IBlockAccess world, BlockPos pos, IBlockState state, Entity entity, Trans3 t, List list) {
		// Boxes are in block-centred coordinates from -0.5 before t is applied. The post is 0.25
		// wide and runs from y -0.5 to 1, 1.5 blocks tall, and each rail is 0.125 wide, running
		// from the post's edge at ±0.125 to the block face at ±0.5.
		addBox(new Vector3(-.125, -.5, -.125), new Vector3(.125, 1, .125), t, list);
		if (isConnected(te, EnumFacing.NORTH)) addBox(new Vector3(-.0625, -.5, -.5), new Vector3(.0625, 1, -.125), t, list);
		if (isConnected(te, EnumFacing.SOUTH)) addBox(new Vector3(-.0625, -.5, .125), new Vector3(.0625, 1, .5), t, list);
		if (isConnected(te, EnumFacing.WEST)) addBox(new Vector3(-.5, -.5, -.0625), new Vector3(-.125, 1, .0625), t, list);
		if (isConnected(te, EnumFacing.EAST)) addBox(new Vector3(.125, -.5, -.0625), new Vector3(.5, 1, .0625), t, list);
	}
	
	@Override
	public AxisAlignedBB getBounds(TileShape te, IBlockAccess world, BlockPos pos, IBlockState state, Entity entity, Trans3 t) {
		List<AxisAlignedBB> list = new ArrayList<AxisAlignedBB>();
		
		// Bounds stay inside the block (y up to 0.5) and use rails as wide as the post that meet
		// it at the centre. With no links only the post square from -0.125 to 0.125 remains before
		// Utils.unionOfBoxes merges the list.
		addBox(new Vector3(-.125, -.5, -.125), new Vector3(.125, .5, .125), t, list);
		if (isConnected(te, EnumFacing.NORTH)) addBox(new Vector3(-.125, -.5, -.5), new Vector3(.125, .5, 0), t, list);
		if (isConnected(te, EnumFacing.SOUTH)) addBox(new Vector3(-.125, -.5, 0), new Vector3(.125, .5, .5), t, list);
		if (isConnected(te, EnumFacing.WEST)) addBox(new Vector3(-.5, -.5, -.125), new Vector3(0, .5, .125), t, list);
		if (isConnected(te, EnumFacing.EAST)) addBox(new Vector3(0, -.5, -.125), new Vector3(.5, .5, .125), t, list);
		
		return Utils.unionOfBoxes(list);
	}
	
	@Override
	public boolean secondaryDefaultsToBase() {
		return false;
	}
	
	@Override
	public PathNodeType getPathNodeType() {
		return PathNodeType.FENCE;
	}
	
}

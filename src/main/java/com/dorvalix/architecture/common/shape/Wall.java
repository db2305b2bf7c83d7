/*
 * Draws a wall piece and builds its collision from four horizontal connection checks. Rendering
 * uses a core model for a straight run and a post otherwise, plus one turned arm for each
 * connected side, with all three models loaded lazily into shared static fields. Collision is one
 * box grown from the centre square toward each connected edge.
 */
package com.dorvalix.architecture.common.shape;

import com.dorvalix.architecture.client.render.model.IArchitectureModel;
import com.dorvalix.architecture.client.render.target.RenderTargetBase;
import com.dorvalix.architecture.client.render.texture.ITexture;
import com.dorvalix.architecture.common.ArchitectureMod;
import com.dorvalix.architecture.common.helpers.Trans3;
import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.tile.TileShape;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * A wall post that extends arms in the horizontal directions where it is connected.
 */
public class Wall extends ConnectedShape {

	private static IArchitectureModel postModel;
	private static IArchitectureModel coreModel;
	private static IArchitectureModel armModel;

	private static IArchitectureModel post() {
		if (postModel == null) postModel = ArchitectureMod.PROXY.getModel("shape/wall_post.objson");
		return postModel;
	}
	private static IArchitectureModel core() {
		if (coreModel == null) coreModel = ArchitectureMod.PROXY.getModel("shape/wall_core.objson");
		return coreModel;
	}
	private static IArchitectureModel arm() {
		if (armModel == null) armModel = ArchitectureMod.PROXY.getModel("shape/wall_arm.objson");
		return armModel;
	}

	@Override
	public void renderShape(TileShape te, ITexture[] textures, RenderTargetBase target, Trans3 t, boolean renderBase, boolean renderSecondary, int baseColourMult, int secondaryColourMult) {
		if (!renderBase) return;
		boolean north = isConnected(te, EnumFacing.NORTH);
		boolean south = isConnected(te, EnumFacing.SOUTH);
		boolean east = isConnected(te, EnumFacing.EAST);
		boolean west = isConnected(te, EnumFacing.WEST);
		// Straight means exactly one opposing pair, e.g. north and south with neither east nor
		// west; a lone connection or a corner gets the post.
		boolean straight = (north && south && !east && !west) || (!north && !south && east && west);
		(straight ? core() : post()).render(t, target, baseColourMult, secondaryColourMult, textures);
		// Turns 0 to 3 map to north, west, south and east, and each arm is drawn with its own
		// turned transform.
		if (north) arm().render(t.turn(0), target, baseColourMult, secondaryColourMult, textures);
		if (west) arm().render(t.turn(1), target, baseColourMult, secondaryColourMult, textures);
		if (south) arm().render(t.turn(2), target, baseColourMult, secondaryColourMult, textures);
		if (east) arm().render(t.turn(3), target, baseColourMult, secondaryColourMult, textures);
	}

	@Override
	public void addCollisionBoxesToList(TileShape te, IBlockAccess world, BlockPos pos, IBlockState state, Entity entity, Trans3 t, List list) {
		// Starts as the centre square, 0.25 to 0.75 on X and Z; each connection moves its edge to
		// the block boundary, e.g. WEST alone gives X 0 to 0.75.
		double x0 = 0.25, z0 = 0.25, x1 = 0.75, z1 = 0.75;
		if (isConnected(te, EnumFacing.WEST)) x0 = 0;
		if (isConnected(te, EnumFacing.EAST)) x1 = 1;
		if (isConnected(te, EnumFacing.NORTH)) z0 = 0;
		if (isConnected(te, EnumFacing.SOUTH)) z1 = 1;
		// Subtracting 0.5 centres the box on the origin, and Y spans the full block from -0.5 to
		// 0.5.
		addBox(new Vector3(x0 - 0.5, -0.5, z0 - 0.5), new Vector3(x1 - 0.5, 0.5, z1 - 0.5), t, list);
	}

	@Override
	public boolean secondaryDefaultsToBase() {
		return false;
	}
}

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
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** How a family of shapes is placed, drawn and collided with. Local frame: the block spans -0.5..0.5. */
public abstract class ShapeKind {

	/** The form ItemShape and PreviewRenderer call; hands on to the short form by default. */
	public boolean orientOnPlacement(EntityPlayer player, TileShape shape, BlockPos neighbourPos, IBlockState neighbourState, TileEntity neighbourTile, EnumFacing otherFace, Vector3 hit) {
		return orientOnPlacement(player, shape, neighbourTile instanceof TileShape ? (TileShape) neighbourTile : null, otherFace, hit);
	}

	/**
	 * Default: local north turns towards the player. On a top face the shape stands upright; under a
	 * ceiling, or in the upper half of a wall, it hangs upside down when the kind allows it.
	 */
	public boolean orientOnPlacement(EntityPlayer player, TileShape shape, TileShape neighbourShape, EnumFacing face, Vector3 hit) {
		boolean down = canPlaceUpsideDown() && (face == EnumFacing.DOWN || face != EnumFacing.UP && hit.y > 0);
		int h = player.func_174811_aO().func_176736_b();
		shape.setSide(down ? 1 : 0);
		// Upside down, the half turn about X swaps north and south.
		shape.setTurn(down ? h + 2 & 3 : -h & 3);
		shape.setOffsetX(0);
		return true;
	}

	public boolean canPlaceUpsideDown() {
		return true;
	}

	public void onHammerUse(TileShape te, EntityPlayer player, EnumFacing face, Vector3 hit) {}

	public boolean usesConnections() {
		return false;
	}

	/** What the look depends on around the shape; 0 for kinds that ignore their neighbours, -1 for "do not cache". */
	public long neighbourSignature(TileShape te) {
		return 0;
	}

	public boolean acceptsCladding() {
		return true;
	}

	public abstract void renderShape(TileShape te, ITexture[] textures, RenderTargetBase target, Trans3 t, boolean renderBase, boolean renderSecondary, int baseColourMult, int secondaryColourMult);

	/** Boxes in the local frame, transformed by t. */
	public abstract void addCollisionBoxesToList(TileShape te, IBlockAccess world, BlockPos pos, IBlockState state, Entity entity, Trans3 t, List list);

	public AxisAlignedBB getBounds(TileShape te, IBlockAccess world, BlockPos pos, IBlockState state, Entity entity, Trans3 t) {
		List<AxisAlignedBB> list = new ArrayList<AxisAlignedBB>();
		addCollisionBoxesToList(te, world, pos, state, entity, t, list);
		return Utils.unionOfBoxes(list);
	}

	@SuppressWarnings("unchecked")
	protected void addBox(Vector3 p0, Vector3 p1, Trans3 t, List list) {
		list.add(t.t(new AxisAlignedBB(p0.x, p0.y, p0.z, p1.x, p1.y, p1.z)));
	}

	public boolean secondaryDefaultsToBase() {
		return false;
	}

	public PathNodeType getPathNodeType() {
		return null;
	}

	/** Extra quarter turns when drawn as an item. */
	public int itemTurnOffset() {
		return 0;
	}

	public ItemStack newStack(EnumShape shape, IBlockState base, int count) {
		ItemStack stack = new ItemStack(ArchitectureMod.CONTENT.itemShape, count);
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74768_a("Shape", shape.id);
		tag.func_74778_a("BaseName", base.func_177230_c().getRegistryName().toString());
		tag.func_74768_a("BaseData", base.func_177230_c().func_176201_c(base));
		stack.func_77982_d(tag);
		return stack;
	}

	/** A kind drawn from one model file, its bounds and boxes taken from the model. */
	public static class Model extends ShapeKind {
		protected final String modelName;
		private IArchitectureModel model;

		public Model(String modelName, Object unused) {
			this.modelName = modelName;
		}

		public IArchitectureModel getModel() {
			if (model == null) model = ArchitectureMod.PROXY.getModel("shape/" + modelName + ".objson");
			return model;
		}

		@Override
		public void renderShape(TileShape te, ITexture[] textures, RenderTargetBase target, Trans3 t, boolean renderBase, boolean renderSecondary, int baseColourMult, int secondaryColourMult) {
			getModel().render(t, target, baseColourMult, secondaryColourMult, textures);
		}

		@Override
		public void addCollisionBoxesToList(TileShape te, IBlockAccess world, BlockPos pos, IBlockState state, Entity entity, Trans3 t, List list) {
			getModel().addBoxesToList(t, list);
		}

		@Override
		public AxisAlignedBB getBounds(TileShape te, IBlockAccess world, BlockPos pos, IBlockState state, Entity entity, Trans3 t) {
			return t.t(getModel().getBounds());
		}
	}

}

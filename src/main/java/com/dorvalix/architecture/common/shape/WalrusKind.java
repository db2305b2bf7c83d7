package com.dorvalix.architecture.common.shape;

import com.dorvalix.architecture.client.render.model.OBJSONModel;
import com.dorvalix.architecture.client.render.target.RenderTargetBase;
import com.dorvalix.architecture.client.render.target.RenderTargetWorld;
import com.dorvalix.architecture.client.render.texture.ITexture;
import com.dorvalix.architecture.client.render.texture.TextureBase;
import com.dorvalix.architecture.common.helpers.Trans3;
import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.tile.TileShape;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

public class WalrusKind extends ShapeKind.Model {

	public static final int EYE_TEXTURE = 3;
	public static final int DETAIL_TEXTURE = 4;

	private static final ResourceLocation DETAIL_SPRITE = new ResourceLocation("architecturecraft", "blocks/walrus2");

	public WalrusKind() {
		super("walrus", null);
	}

	@Override
	public void renderShape(TileShape te, ITexture[] textures, RenderTargetBase target, Trans3 t, boolean renderBase, boolean renderSecondary, int baseColourMult, int secondaryColourMult) {
		// Five slots cover indexes 0 to 4. Caller textures past that are dropped, and slots the
		// caller did not fill stay null.
		ITexture[] all = new ITexture[EYE_TEXTURE + 2];
		System.arraycopy(textures, 0, all, 0, Math.min(textures.length, all.length));
		// One sprite fills both the eye and detail slots, overwriting any caller texture at those
		// indexes.
		ITexture artwork = target instanceof RenderTargetWorld && ((RenderTargetWorld) target).isOverlayPass() ? null : sprite(DETAIL_SPRITE);
		all[EYE_TEXTURE] = artwork;
		all[DETAIL_TEXTURE] = artwork;
		((OBJSONModel) getModel()).render(t, target, baseColourMult, secondaryColourMult, EYE_TEXTURE, all);
	}

	@Override
	public boolean orientOnPlacement(EntityPlayer player, TileShape te, TileShape neighbourShape, EnumFacing otherFace, Vector3 hit) {
		te.setSide(0);
		te.setTurn(turnForDirection(towardsPlayer(te, player)));
		te.setOffsetX(0.0);
		return true;
	}

	/**
	 * The cardinal direction from the shape towards the player, so it is placed facing the player.
	 */
	private static EnumFacing towardsPlayer(TileShape te, EntityPlayer player) {
		BlockPos pos = te.func_174877_v();
		double dx = player.field_70165_t - (pos.func_177958_n() + 0.5);
		double dz = player.field_70161_v - (pos.func_177952_p() + 0.5);
		// If the player is at the block centre, dx and dz give no direction, so the opposite of the
		// player's own facing is used.
		if (Math.abs(dx) < 0.0001 && Math.abs(dz) < 0.0001) {
			return player.func_174811_aO().func_176734_d();
		}
		// An exact diagonal goes to the z axis. For example, dx 2 and dz -3 gives NORTH.
		if (Math.abs(dx) > Math.abs(dz)) {
			return dx > 0 ? EnumFacing.EAST : EnumFacing.WEST;
		}
		return dz > 0 ? EnumFacing.SOUTH : EnumFacing.NORTH;
	}

	private static int turnForDirection(EnumFacing dir) {
		switch (dir) {
			case EAST: return 1;
			case NORTH: return 2;
			case WEST: return 3;
			default: return 0; // SOUTH and other vertical
		}
	}

	@Override
	public boolean acceptsCladding() {
		return false;
	}

	private static ITexture sprite(ResourceLocation location) {
		TextureAtlasSprite icon = Minecraft.func_71410_x().func_147117_R().func_110572_b(location.toString());
		// A null lookup is replaced by the atlas's missing-texture sprite, so the first lookup
		// never hands null to fromSprite.
		if (icon == null) {
			icon = Minecraft.func_71410_x().func_147117_R().func_174944_f();
		}
		return TextureBase.fromSprite(icon);
	}
}

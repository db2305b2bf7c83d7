package com.dorvalix.architecture.client.render.shape;

import com.dorvalix.architecture.client.render.ICustomRenderer;
import com.dorvalix.architecture.client.render.MaterialOverlay;
import com.dorvalix.architecture.client.render.target.RenderTargetBase;
import com.dorvalix.architecture.client.render.target.RenderTargetWorld;
import com.dorvalix.architecture.client.render.texture.ITexture;
import com.dorvalix.architecture.client.render.texture.TextureBase;
import com.dorvalix.architecture.common.helpers.Trans3;
import com.dorvalix.architecture.common.helpers.Utils;
import com.dorvalix.architecture.common.tile.TileShape;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** Renders shapes in the world, in the preview and as items. */
public class ShapeRenderDispatch implements ICustomRenderer {

    /** A null layer (outside chunk baking) renders both materials. */
    @Override
    public void renderBlock(IBlockAccess world, BlockPos pos, IBlockState state, RenderTargetBase target, BlockRenderLayer layer, Trans3 t) {
        TileShape te = TileShape.get(world, pos);
        if (te == null || te.getShape() == null || !te.hasBaseBlockState()) return;
        renderBlock(world, pos, state, target, layer, t, inLayer(te.getBaseBlockState(), layer), inLayer(secondary(te), layer));
    }

    private static boolean inLayer(IBlockState s, BlockRenderLayer layer) {
        return layer == null || s.func_177230_c().canRenderInLayer(s, layer);
    }

    @Override
    public void renderBlock(IBlockAccess world, BlockPos pos, IBlockState state, RenderTargetBase target, BlockRenderLayer layer, Trans3 t, boolean renderPrimary, boolean renderSecondary) {
        TileShape te = TileShape.get(world, pos);
        if (te == null || te.getShape() == null || !renderPrimary && !renderSecondary) return;
        int bc = Utils.getColourFromState(te.getBaseBlockState()), sc = Utils.getColourFromState(secondary(te));
        if (target instanceof RenderTargetWorld) {
            // Neighbours are probed with the flags and textures of this pass, so faces compare alike.
            ((RenderTargetWorld) target).setNeighbourGeometry((n, wall) -> {
                ITexture[] tx = textures(n);
                boolean rs = renderSecondary && tx[1] != null;
                if (!renderPrimary) tx[0] = null;
                if (!rs) tx[1] = null;
                return ShapeProbe.cornersOn(n, tx, renderPrimary, rs, bc, sc, ShapeProbe.keyFor(n, renderPrimary, rs), wall);
            });
        }
        renderShapeTE(te, target, t.t(te.localToGlobalRotation()), renderPrimary, renderSecondary, bc, sc);
    }

    /** A shape item: a tile read from the stack, turned by its kind's item turn offset. */
    @Override
    public void renderItemStack(ItemStack stack, RenderTargetBase target, Trans3 t) {
        TileShape te = new TileShape();
        te.readFromItemStack(stack);
        if (te.getShape() == null) return;
        renderShapeTE(te, target, t.turn(te.getShape().kind.itemTurnOffset()).t(te.localToGlobalRotation()), true, true,
                Utils.getColourFromState(te.getBaseBlockState()), Utils.getColourFromState(secondary(te)));
    }

    private static IBlockState secondary(TileShape te) {
        return te.hasSecondaryBlockState() ? te.getSecondaryBlockState() : te.getBaseBlockState();
    }

    /** The base material's texture as the paintbrush left it: turned, then flipped. */
    private static ITexture painted(TileShape te, ITexture tex) {
        return tex.rotated(te.getTexRot()).flipped(te.isTexFlipped());
    }

    /** Base texture (turned and flipped as painted) and secondary texture, null when the kind has none. */
    private static ITexture[] textures(TileShape te) {
        ITexture base = painted(te, TextureBase.fromSprite(Utils.getSpriteForBlockState(te.getBaseBlockState())));
        ITexture sec = te.hasSecondaryBlockState() ? TextureBase.fromSprite(Utils.getSpriteForBlockState(te.getSecondaryBlockState()))
                : te.getShape().kind.secondaryDefaultsToBase() ? base : null;
        return new ITexture[] {base, sec};
    }

    /**
     * Draws the shape with t already in the tile's frame: each material's faces with that
     * material set on the target, then each material's overlay layer where it has one.
     */
    public void renderShapeTE(TileShape te, RenderTargetBase target, Trans3 t, boolean renderBase, boolean renderSecondary, int baseColourMult, int secondaryColourMult) {
        if (!te.hasBaseBlockState()) return;
        ITexture[] tx = textures(te);
        IBlockState[] materials = {te.getBaseBlockState(), secondary(te)};
        boolean[] passes = {renderBase, renderSecondary && tx[1] != null};
        for (int i = 0; i < 2; i++)
            if (passes[i]) draw(te, target, t, i, materials[i], tx[i], baseColourMult, secondaryColourMult);
        if (!(target instanceof RenderTargetWorld)) return;
        RenderTargetWorld world = (RenderTargetWorld) target;
        for (int i = 0; i < 2; i++) {
            MaterialOverlay.Layer layer = passes[i] ? MaterialOverlay.layerFor(te.func_145831_w(), te.func_174877_v(), materials[i]) : null;
            if (layer == null) continue;
            ITexture overlay = TextureBase.fromSprite(layer.sprite);
            world.beginOverlay();
            draw(te, target, t, i, materials[i], i == 0 ? painted(te, overlay) : overlay,
                    baseColourMult, secondaryColourMult);
            world.endOverlay();
        }
    }

    private static void draw(TileShape te, RenderTargetBase target, Trans3 t, int slot, IBlockState material, ITexture tex, int bc, int sc) {
        ITexture[] tx = new ITexture[2];
        tx[slot] = tex;
        target.setMaterial(material);
        te.getShape().kind.renderShape(te, tx, target, t, slot == 0, slot == 1, bc, sc);
    }
}

/*
 * Draws the hash brown item by fetching a model from the client rendering manager and skinning it
 * with a single sprite from the texture atlas, under the caller's transform and target. The block
 * rendering hooks are left empty, so only the item path produces geometry.
 */
package com.dorvalix.architecture.client.render.item;

import com.dorvalix.architecture.client.proxy.ClientProxy;
import com.dorvalix.architecture.client.render.ICustomRenderer;
import com.dorvalix.architecture.client.render.model.IArchitectureModel;
import com.dorvalix.architecture.client.render.target.RenderTargetBase;
import com.dorvalix.architecture.client.render.texture.TextureBase;
import com.dorvalix.architecture.common.helpers.Trans3;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class RenderHashBrown  implements ICustomRenderer {

    /**
     * Its string form is the key used to find the sprite in the texture atlas at render time.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation("architecturecraft", "items/hash_brown");
    /**
     * Model path handed to the rendering manager on each item render.
     */
    private static final String MODEL = "item/hash_brown.objson";
	
    @Override
    public void renderBlock(IBlockAccess world, BlockPos pos, IBlockState state, RenderTargetBase target, BlockRenderLayer layer, Trans3 t) {
        // Item only; nothing to render as a block
    }

    @Override
    public void renderBlock(IBlockAccess world, BlockPos pos, IBlockState state, RenderTargetBase target, BlockRenderLayer layer, Trans3 t, boolean renderPrimary, boolean renderSecondary) {
        // Item only; nothing to render as a block
    }

    @Override
    public void renderItemStack(ItemStack stack, RenderTargetBase target, Trans3 t) {
    	TextureAtlasSprite sprite = Minecraft.func_71410_x().func_147117_R().func_110572_b(TEXTURE.toString());
    	// Model and sprite are fetched anew on every call rather than held in fields.
    	IArchitectureModel model = ClientProxy.RENDERING_MANAGER.getModel(MODEL);
        model.render(t, target, 0xffffff, 0xffffff, TextureBase.fromSprite(sprite));
    }
}

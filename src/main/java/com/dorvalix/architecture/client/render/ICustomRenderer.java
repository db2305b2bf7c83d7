/*
 * Contract for the mod's own renderers. RenderingManager's chunk hook calls the six-argument
 * renderBlock with a block-centred transform, and its item renderer calls renderItemStack. The
 * eight-argument renderBlock lets a caller choose which of the two material passes to draw.
 */
package com.dorvalix.architecture.client.render;

import com.dorvalix.architecture.client.render.target.RenderTargetBase;
import com.dorvalix.architecture.common.helpers.Trans3;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** Draws a block or an item stack into a render target. */
public interface ICustomRenderer {
    void renderBlock(IBlockAccess world, BlockPos pos, IBlockState state, RenderTargetBase target, BlockRenderLayer layer, Trans3 t);

    void renderBlock(IBlockAccess world, BlockPos pos, IBlockState state, RenderTargetBase target, BlockRenderLayer layer, Trans3 t, boolean renderPrimary, boolean renderSecondary);

    void renderItemStack(ItemStack stack, RenderTargetBase target, Trans3 t);
}

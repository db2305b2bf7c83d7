// Stand-in for Forge: client hooks (the render layer being baked).
package net.minecraftforge.client;

import net.minecraft.util.BlockRenderLayer;

public class ForgeHooksClient {
    static final ThreadLocal<BlockRenderLayer> renderLayer = new ThreadLocal<>();

    public static void setRenderLayer(BlockRenderLayer layer) { renderLayer.set(layer); }
}

// Stand-in for Forge: client queries (the render layer being baked).
package net.minecraftforge.client;

import net.minecraft.util.BlockRenderLayer;

public class MinecraftForgeClient {
    public static BlockRenderLayer getRenderLayer() { return ForgeHooksClient.renderLayer.get(); }
}

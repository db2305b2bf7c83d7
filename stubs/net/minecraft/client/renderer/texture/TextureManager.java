// Stand-in for Minecraft 1.12.2: texture manager (binding is a no-op without GL).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public void func_110577_a(ResourceLocation location) {}
}

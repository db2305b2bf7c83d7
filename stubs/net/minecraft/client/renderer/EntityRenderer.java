// Stand-in for Minecraft 1.12.2: world renderer (lightmap switch only).
package net.minecraft.client.renderer;

public class EntityRenderer {
    public boolean lightmapEnabled;

    public void func_180436_i() { lightmapEnabled = true; }
    public void func_175072_h() { lightmapEnabled = false; }
}

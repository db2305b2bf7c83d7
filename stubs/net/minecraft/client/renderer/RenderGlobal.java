// Stand-in for Minecraft 1.12.2: chunk renderer (counts reloads).
package net.minecraft.client.renderer;

public class RenderGlobal {
    public int loadRendererCalls;

    public void func_72712_a() { loadRendererCalls++; }
}

// Stand-in for Minecraft 1.12.2: GL state calls (no-ops here).
package net.minecraft.client.renderer;

public class GlStateManager {
    public static void func_179094_E() {}
    public static void func_179121_F() {}
    public static void func_179137_b(double x, double y, double z) {}
    public static void func_179132_a(boolean flag) {}
    public static void func_179089_o() {}
    public static void func_187407_a(CullFace mode) {}
    public static void func_179147_l() {}
    public static void func_179084_k() {}
    public static void func_187428_a(SourceFactor src, DestFactor dst, SourceFactor srcA, DestFactor dstA) {}

    /**
     * The game's enums also hold FRONT_AND_BACK and many more blend factors.
     */
    public enum CullFace { FRONT, BACK }
    public enum SourceFactor { ONE, SRC_ALPHA }
    public enum DestFactor { ONE, ZERO }
}

// Stand-in for Minecraft 1.12.2: a named square of the block atlas (16x16 grid).
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final String name;
    private final float u0, v0;

    /**
     * UVs come from the slot alone, where the game stitches each sprite by its size.
     */
    public TextureAtlasSprite(String name, int slot) {
        this.name = name;
        u0 = slot % 16 / 16f;
        v0 = slot / 16 / 16f;
    }

    public String func_94215_i() { return name; }
    public float func_94209_e() { return u0; }
    public float func_94212_f() { return u0 + 1 / 16f; }
    public float func_94206_g() { return v0; }
    public float func_94210_h() { return v0 + 1 / 16f; }
    public float func_94214_a(double u) { return u0 + (float) u / 256f; }
    public float func_94207_b(double v) { return v0 + (float) v / 256f; }
}

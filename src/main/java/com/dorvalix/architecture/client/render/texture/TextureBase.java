/*
 * Maps 0..1 face coordinates onto an atlas sprite, applying a mirror and then up to three quarter
 * turns. Instances never change: rotated always returns a new one, flipped(true) returns a new one
 * and flipped(false) returns this. Masking with 3 keeps rot in 0..3.
 */
package com.dorvalix.architecture.client.render.texture;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** An atlas sprite, mirrored first and then turned by quarter turns about its centre. */
public class TextureBase implements ITexture {
    private final TextureAtlasSprite sprite;
    private final int rot;
    private final boolean flip;

    private TextureBase(TextureAtlasSprite sprite, int rot, boolean flip) {
        this.sprite = sprite;
        this.rot = rot;
        this.flip = flip;
    }

    public static ITexture fromSprite(TextureAtlasSprite sprite) {
        return new TextureBase(sprite, 0, false);
    }

    @Override public double u(double u, double v) { return map(u, v, true); }
    @Override public double v(double u, double v) { return map(u, v, false); }

    private double map(double u, double v, boolean wantU) {
        if (flip) u = 1 - u;
        // Each turn sends (u,v) to (1-v,u); one turn moves the corner (0,0) to (1,0).
        for (int i = 0; i < rot; i++) {
            double t = u;
            u = 1 - v;
            v = t;
        }
        // Sprite lookups take sixteenths, so 1 becomes 16.
        return wantU ? sprite.func_94214_a(16 * u) : sprite.func_94207_b(16 * v);
    }

    /**
     * Turns add up modulo four; for example, 3 plus 2 gives 1.
     */
    @Override public ITexture rotated(int quarterTurns) { return new TextureBase(sprite, (rot + quarterTurns) & 3, flip); }
    @Override public ITexture flipped(boolean f) { return f ? new TextureBase(sprite, rot, !flip) : this; }
}

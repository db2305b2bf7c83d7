// Stand-in for Minecraft 1.12.2: a baked quad (BLOCK-format vertex data, 7 ints a vertex).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public class BakedQuad {
    private final int[] data;
    private final EnumFacing face;
    private final TextureAtlasSprite sprite;

    /**
     * The tint index is dropped; the game keeps it for colouring.
     */
    public BakedQuad(int[] data, int tintIndex, EnumFacing face, TextureAtlasSprite sprite) {
        this.data = data;
        this.face = face;
        this.sprite = sprite;
    }

    public int[] func_178209_a() { return data; }
    public EnumFacing func_178210_d() { return face; }
    public TextureAtlasSprite func_187508_a() { return sprite; }
}

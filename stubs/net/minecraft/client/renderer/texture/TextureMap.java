// Stand-in for Minecraft 1.12.2: the block texture atlas.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class TextureMap {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");
    private final Map<String, TextureAtlasSprite> sprites = new HashMap<>();
    private final TextureAtlasSprite missing = new TextureAtlasSprite("missingno", 0);

    public TextureMap() { sprites.put("missingno", missing); }

    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        // A new sprite gets its slot at once; the game places sprites only at stitching.
        return sprites.computeIfAbsent(location.toString(), n -> new TextureAtlasSprite(n, sprites.size()));
    }

    public TextureAtlasSprite func_110572_b(String name) {
        TextureAtlasSprite s = sprites.get(name);
        return s == null ? missing : s;
    }

    public TextureAtlasSprite func_174944_f() { return missing; }
}

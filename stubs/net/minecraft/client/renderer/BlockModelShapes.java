// Stand-in for Minecraft 1.12.2: baked model per block state (default: a full cube of the block's texture).
package net.minecraft.client.renderer;

import java.util.*;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

public class BlockModelShapes {
    // Corners (x y z) of each face's four vertices, in EnumFacing order, as the game orders them.
    private static final String CORNERS = "001000100101010011111110110100000010011001101111010000001011111101100110";
    private final Map<Object, IBakedModel> models = new HashMap<>();

    // Stub-only setup: the model of a state, or of every state of a block.
    public void register(Object stateOrBlock, IBakedModel model) { models.put(stateOrBlock, model); }

    public IBakedModel func_178125_b(IBlockState state) {
        IBakedModel m = models.get(state);
        if (m == null) m = models.get(state.func_177230_c());
        if (m == null) {
            ResourceLocation n = state.func_177230_c().getRegistryName();
            m = cube(Minecraft.func_71410_x().func_147117_R().func_174942_a(
                    new ResourceLocation(n.func_110624_b(), "blocks/" + n.func_110623_a())));
            models.put(state.func_177230_c(), m);
        }
        return m;
    }

    public TextureAtlasSprite func_178122_a(IBlockState state) { return func_178125_b(state).func_177554_e(); }

    // A full cube with, on every face, one quad per sprite in order; the first sprite is the particle.
    public static IBakedModel cube(TextureAtlasSprite... sprites) {
        List<List<BakedQuad>> faces = new ArrayList<>();
        for (EnumFacing f : EnumFacing.values()) {
            List<BakedQuad> quads = new ArrayList<>();
            for (TextureAtlasSprite s : sprites) {
                int[] d = new int[28];
                for (int v = 0; v < 4; v++) {
                    for (int k = 0; k < 3; k++) d[v * 7 + k] = Float.floatToRawIntBits(CORNERS.charAt(f.ordinal() * 12 + v * 3 + k) - '0');
                    d[v * 7 + 3] = -1;
                    d[v * 7 + 4] = Float.floatToRawIntBits(v < 2 ? s.func_94209_e() : s.func_94212_f());
                    d[v * 7 + 5] = Float.floatToRawIntBits(v == 0 || v == 3 ? s.func_94206_g() : s.func_94210_h());
                }
                quads.add(new BakedQuad(d, -1, f, s));
            }
            faces.add(quads);
        }
        return new IBakedModel() {
            public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
                return side == null ? Collections.<BakedQuad>emptyList() : faces.get(side.ordinal());
            }

            public TextureAtlasSprite func_177554_e() { return sprites[0]; }
        };
    }
}

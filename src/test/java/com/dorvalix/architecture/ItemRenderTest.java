/*
 * Draws shape and hash brown items through their tile-entity item renderer and decodes the
 * tessellator's buffer with ChunkRenderTest.verts, checking vertex counts, sprites, positions and
 * that stacks without a drawable shape draw nothing.
 */
package com.dorvalix.architecture;

import static com.dorvalix.architecture.ChunkRenderTest.*;
import static org.junit.Assert.*;

import com.dorvalix.architecture.common.ArchitectureMod;
import com.dorvalix.architecture.common.shape.EnumShape;
import java.util.List;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class ItemRenderTest {
    static List<float[]> draw(ItemStack s) {
        Tessellator t = Tessellator.func_178181_a();
        // Zeroed first so only this draw's vertices are decoded and a stack that draws nothing
        // yields an empty list.
        t.lastDrawnCount = 0;
        s.func_77973_b().getTileEntityItemStackRenderer().func_192838_a(s, 0);
        return verts(t.func_178180_c().func_178966_f(), t.lastDrawnCount);
    }

    @Test
    public void itemRendering() {
        List<float[]> v = draw(ArchitectureMod.CONTENT.itemShape.func_190903_i());
        assertEquals(24, v.size());
        // The plain shape stack's default gives 24 vertices, all on the wood sprite and between y
        // 0 and 0.5.
        assertEquals(24, count(v, x -> in(x, WOOD) && x[1] >= 0 && x[1] <= 0.5));
        TextureAtlasSprite s = sprite("architecturecraft:items/hash_brown");
        assertNotEquals("missingno", s.func_94215_i());
        v = draw(new ItemStack(ArchitectureMod.CONTENT.itemHashBrown));
        assertEquals(24, v.size());
        assertEquals(24, count(v, x -> in(x, s)));
    }

    @Test
    public void shapeItemsTurnByTheirKind() {
        // the top face's texture corner (0,0) sits at x 0 unturned, at x 1 after the logo's three quarter turns
        for (EnumShape shape : new EnumShape[] {EnumShape.ROOF_TILE, EnumShape.LOGO}) {
            List<float[]> v = draw(shape.kind.newStack(shape, PLANKS, 1));
            // Keeps the one vertex whose element 12 is 1 for the logo or 0.5 otherwise and whose u
            // and v are the sprite's minimum, then checks its x and z.
            v.removeIf(x -> x[12] != (shape == EnumShape.LOGO ? 1 : 0.5) || x[7] != WOOD.func_94209_e() || x[8] != WOOD.func_94206_g());
            assertEquals(1, v.size());
            assertArrayEquals(new float[] {shape == EnumShape.LOGO ? 1 : 0, 0}, new float[] {v.get(0)[0], v.get(0)[2]}, 1e-6f);
        }
        // A stack without NBT and the baseGone stack both draw zero vertices.
        assertEquals(0, draw(new ItemStack(ArchitectureMod.CONTENT.itemShape)).size());
        assertEquals(0, draw(ChunkRenderTest.baseGone()).size());
    }
}

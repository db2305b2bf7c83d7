/*
 * Tests the placement preview drawn when a shape item is held and a block face is targeted.
 * preview() posts a highlight event and returns the shared tessellator's last vertex count, which
 * stays -1 when nothing drew. placementPreview() compares the drawn vertices with the geometry
 * baked after really placing the shape at the same spot. The second test runs through the cases
 * that draw nothing or an empty preview: a cancelled event, a missed ray, an occupied spot, an
 * empty hand. TESS and MC are static and shared, so the count must be reset before each post.
 */
package com.dorvalix.architecture;

import static org.junit.Assert.*;

import com.dorvalix.architecture.common.ArchitectureMod;
import java.nio.ByteBuffer;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.World;
import net.minecraftforge.client.event.DrawBlockHighlightEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class PreviewTest {
    static final Tessellator TESS = Tessellator.func_178181_a();
    static final Minecraft MC = Minecraft.func_71410_x();
    static final BlockPos FLOOR = new BlockPos(0, 63, 0), SPOT = new BlockPos(0, 64, 0);
    /**
     * The hit is the top centre of FLOOR on its UP face, so a placed shape would go to SPOT.
     */
    static final RayTraceResult TOP = new RayTraceResult(new Vec3d(0.5, 64, 0.5), EnumFacing.UP, FLOOR);

    /** Vertices drawn by the highlight event, -1 for no draw. */
    static int preview(EntityPlayer p, RayTraceResult target, boolean cancel) {
        // Without this reset, a count left from an earlier draw would pass for this event's.
        TESS.lastDrawnCount = -1;
        DrawBlockHighlightEvent e = new DrawBlockHighlightEvent(MC.field_71438_f, p, target, 0, 0f);
        e.setCanceled(cancel);
        MinecraftForge.EVENT_BUS.post(e);
        return TESS.lastDrawnCount;
    }

    static EntityPlayer player(World w, EnumHand hand) {
        w.func_180501_a(FLOOR, Blocks.field_150348_b.func_176223_P(), 0);
        EntityPlayer p = new EntityPlayer(w);
        // The player stands three blocks south of FLOOR with yaw 180, facing it.
        p.func_70107_b(0.5, 64, 3.5);
        p.field_70177_z = 180;
        p.func_184611_a(hand, ArchitectureMod.CONTENT.itemShape.func_190903_i());
        return p;
    }

    @Test
    public void placementPreview() {
        EntityPlayer p = player(new World(false), EnumHand.MAIN_HAND);
        try {
            // This setting is 0 only for the draw, and the finally block puts back 2 even when the
            // assertion fails, so later tests see 2.
            MC.field_71474_y.field_74348_k = 0;
            assertEquals(24, preview(p, TOP, false));
        } finally {
            MC.field_71474_y.field_74348_k = 2;
        }
        ByteBuffer d = TESS.func_178180_c().func_178966_f();
        List<float[]> v = ChunkRenderTest.verts(d, 24);
        // the same geometry as the placement gives
        p.func_184614_ca().func_77973_b().func_180614_a(p, p.field_70170_p, FLOOR, EnumHand.MAIN_HAND, EnumFacing.UP, .5f, 1f, .5f);
        List<float[]> placed = ChunkRenderTest.bake(p.field_70170_p, BlockRenderLayer.SOLID, 0, 0);
        int darkest = 255;
        for (int i = 0; i < 24; i++) {
            float[] x = v.get(i), y = placed.get(i);
            // Entries 0 to 2, 7 and 8 of each vertex must match the placed geometry. The lightmap
            // entries 9 and 10 are checked apart because the preview sets them itself.
            assertArrayEquals(new float[] {y[0], y[1], y[2], y[7], y[8]}, new float[] {x[0], x[1], x[2], x[7], x[8]}, 1e-6f);
            // no block light and, below, the stone's dark cell: both lifted to 80 in the block format's lightmap
            assertTrue(x[9] == 80 && x[10] >= 80);
            darkest = Math.min(darkest, (int) x[10]);
        }
        // The minimum being exactly 80 shows that at least one vertex sits on the lifted dark
        // cell.
        assertEquals(80, darkest);
    }

    @Test
    public void previewOnlyForAShapeBesideAFreeBlockFace() {
        World w = new World(false);
        EntityPlayer p = player(w, EnumHand.OFF_HAND);
        // A shape in the off hand previews too.
        assertEquals(24, preview(p, TOP, false));
        assertEquals(-1, preview(p, TOP, true));
        assertEquals(-1, preview(p, new RayTraceResult(RayTraceResult.Type.MISS, TOP.field_72307_f, EnumFacing.UP, FLOOR), false));
        w.func_180501_a(SPOT, Blocks.field_150344_f.func_176223_P(), 0);
        assertEquals(-1, preview(p, TOP, false));
        w.func_180501_a(SPOT, Blocks.field_150350_a.func_176223_P(), 0);
        p.func_184611_a(EnumHand.OFF_HAND, ChunkRenderTest.baseGone());
        // 0 rather than -1 means a draw happened but produced no vertices for this stack.
        assertEquals(0, preview(p, TOP, false));
        p.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        assertEquals(-1, preview(p, TOP, false));
    }
}

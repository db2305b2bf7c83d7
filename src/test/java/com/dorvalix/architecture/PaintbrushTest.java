/*
 * Checks the paintbrush on shapes: each use turns the texture a quarter, func_70095_a(true) on the
 * player makes uses toggle a flip instead, and every change reaches clients through a tile update
 * packet. Using it on a block that is not a shape passes, and in a client world it succeeds
 * without changing or sending anything.
 */
package com.dorvalix.architecture;

import static com.dorvalix.architecture.ConnectionTest.A;
import static com.dorvalix.architecture.PlacementTest.*;
import static com.dorvalix.architecture.common.shape.EnumShape.*;
import static net.minecraft.util.EnumActionResult.*;
import static net.minecraft.util.EnumFacing.*;
import static org.junit.Assert.*;

import com.dorvalix.architecture.common.ArchitectureMod;
import com.dorvalix.architecture.common.tile.TileShape;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class PaintbrushTest {
    static EnumActionResult brush(EntityPlayer p, BlockPos pos) {
        // Hits the top face at its centre.
        return ArchitectureMod.CONTENT.itemPaintbrush.func_180614_a(p, p.field_70170_p, pos, EnumHand.MAIN_HAND, UP, .5f, 1, .5f);
    }

    /** The tile a client loads from the last update packet the server world sent. */
    static TileShape sent(World w) {
        // Needs at least one sent packet; the block state at the packet's position is copied into
        // a new client world so a tile exists there to receive it.
        SPacketUpdateTileEntity k = w.sentPackets.get(w.sentPackets.size() - 1);
        World cw = new World(true);
        cw.func_180501_a(k.func_179823_a(), w.func_180495_p(k.func_179823_a()), 3);
        TileShape t = TileShape.get(cw, k.func_179823_a());
        t.onDataPacket(null, k);
        return t;
    }

    @Test
    public void paintbrush() {
        EntityPlayer p = player(.5, 3.5, 180);
        TileShape t = use(p, ROOF_TILE, C, UP);
        assertEquals(SUCCESS, brush(p, A));
        assertEquals(1, t.getTexRot());
        assertEquals(1, sent(p.field_70170_p).getTexRot());
    }

    @Test
    public void brushRules() {
        EntityPlayer p = player(.5, 3.5, 180);
        World w = p.field_70170_p;
        TileShape t = use(p, FENCE, C, UP);
        for (int i = 1; i <= 5; i++) {
            brush(p, A);
            // Rotation wraps after four turns, so five uses end at 1.
            assertEquals(i & 3, t.getTexRot());
        }
        p.func_70095_a(true);
        for (int i = 1; i <= 2; i++) {
            int n = w.sentPackets.size();
            brush(p, A);
            assertEquals(i == 1, t.isTexFlipped());
            assertEquals(1, t.getTexRot());
            // Each flip toggle sends a new packet whose client copy carries the flip while
            // rotation stays 1.
            assertTrue(w.sentPackets.size() > n);
            assertEquals(i == 1, sent(w).isTexFlipped());
        }
        // C is not a shape, so the brush passes.
        assertEquals(PASS, brush(p, C));
        World cw = new World(true);
        cw.func_180501_a(C, Blocks.field_150348_b.func_176223_P(), 3);
        EntityPlayer c = new EntityPlayer(cw);
        t = use(c, ROOF_TILE, C, UP);
        assertEquals(SUCCESS, brush(c, A));
        // On the client world the use still succeeds, yet the rotation stays 0 and no packet is
        // recorded.
        assertEquals(0, t.getTexRot());
        assertTrue(cw.sentPackets.isEmpty());
    }
}

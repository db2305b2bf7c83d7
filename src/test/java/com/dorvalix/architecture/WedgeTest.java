/*
 * Tests wedge collision. A wedge placed on C's top is made of four stacked slices, each a quarter
 * block tall, with inner edges that step by an equal amount; the shape's overall bounds enclose
 * them. The tests use PlacementTest's player() and use() and ConnectionTest's boxes(), bounds()
 * and A.
 */
package com.dorvalix.architecture;

import static com.dorvalix.architecture.ConnectionTest.*;
import static com.dorvalix.architecture.PlacementTest.*;
import static com.dorvalix.architecture.common.shape.EnumShape.*;
import static net.minecraft.util.EnumFacing.*;
import static org.junit.Assert.*;

import com.dorvalix.architecture.common.shape.EnumShape;
import com.dorvalix.architecture.common.tile.TileShape;
import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class WedgeTest {
    @Test
    public void wedgeCollision() {
        EntityPlayer p = player(.5, 3.5, 180);
        use(p, WEDGE_A_BASE, C, UP);
        List<AxisAlignedBB> l = boxes(p.field_70170_p, A);
        assertEquals(4, l.size());
        // Slice i starts at .0625 + i * .125 in x and z, from .0625 at the bottom to .4375 at the
        // top. Its y range is in world coordinates, 65 + i * .25 upward.
        for (int i = 0; i < 4; i++) assertEquals(new AxisAlignedBB(.0625 + i * .125, 65 + i * .25, .0625 + i * .125, 1, 65.25 + i * .25, 1), l.get(i));
        // The bounds are block-relative, y 0 to 1, and their inner edge is the bottom slice's
        // .0625.
        assertEquals(new AxisAlignedBB(.0625, 0, .0625, 1, 1, 1), bounds(p.field_70170_p, A));
    }

    @Test
    public void slicesPerBand() {
        // shape id, inner edge of the bottom and of the top slice
        double[][] rows = {{11, .5625, .9375}, {21, .125 / 3, .875 / 3}, {14, 2.125 / 3, 2.875 / 3}, {26, .53125, .71875}, {18, .78125, .96875}};
        for (double[] r : rows) {
            EntityPlayer p = player(.5, 3.5, 180);
            use(p, EnumShape.forId((int) r[0]), C, UP);
            List<AxisAlignedBB> l = boxes(p.field_70170_p, A);
            assertEquals(4, l.size());
            for (int i = 0; i < 4; i++) {
                AxisAlignedBB b = l.get(i);
                // The inner edge moves in three equal steps from the bottom slice's value to the
                // top slice's.
                double x = r[1] + i * (r[2] - r[1]) / 3;
                assertArrayEquals(r[0] + " " + i, new double[] {x, 65 + i * .25, x, 1, 65.25 + i * .25, 1}, box(b), 1e-9);
            }
        }
        // turned and upside down, the slices follow the tile's orientation
        EntityPlayer p = player(.5, 3.5, 180);
        World w = p.field_70170_p;
        TileShape t = use(p, WEDGE_A_BASE, C, UP);
        t.setTurn(2);
        // Turned by 2, the bounds run from 0 to .9375 instead of from .0625 to 1.
        assertEquals(new AxisAlignedBB(0, 0, 0, .9375, 1, .9375), bounds(w, A));
        t.setSide(1);
        // After side 1, the top slice takes x from 0 to .5625 and z from .4375 to 1, still in the
        // first quarter above 65.
        assertEquals(new AxisAlignedBB(0, 65, .4375, .5625, 65.25, 1), boxes(w, A).get(3));
    }
}

/*
 * Tests how placing a shape item orients the new tile. The inputs are the clicked face, the hit
 * point, the player's position, yaw and sneaking, and any matching neighbour whose side, turn,
 * offset and mirror get copied. Each case builds a fresh world with stone at C through player(),
 * clicks through use(), and reads the tile in the block beside the clicked face. is() checks side
 * and turn together. rows() packs many such cases into int arrays, and box() turns collision
 * bounds into six block-relative numbers for exact comparisons.
 */
package com.dorvalix.architecture;

import static com.dorvalix.architecture.common.shape.EnumShape.*;
import static net.minecraft.util.EnumFacing.*;
import static org.junit.Assert.*;

import com.dorvalix.architecture.common.ArchitectureMod;
import com.dorvalix.architecture.common.block.BlockShape;
import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.shape.EnumShape;
import com.dorvalix.architecture.common.tile.TileShape;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class PlacementTest {
    /**
     * Every click lands on C or on a block stacked above it, so a shape clicked onto C's top face
     * is placed at (0, 65, 0).
     */
    static final BlockPos C = new BlockPos(0, 64, 0);

    /** A fresh server world with stone at C and a player at (x, 64, z) looking along yaw. */
    static EntityPlayer player(double x, double z, float yaw) {
        World w = new World(false);
        w.func_180501_a(C, Blocks.field_150348_b.func_176223_P(), 3);
        EntityPlayer p = new EntityPlayer(w);
        p.func_70107_b(x, 64, z);
        p.field_70177_z = yaw;
        return p;
    }

    /** The player right-clicks face f of the block at c, at hit (x, y, z) on it, with shape s on b. */
    static TileShape use(EntityPlayer p, EnumShape s, Block b, BlockPos c, EnumFacing f, double x, double y, double z) {
        // The stack is built by the shape's own kind and carries b's default state as the base
        // material.
        ItemStack st = s.kind.newStack(s, b.func_176223_P(), 1);
        p.func_184611_a(EnumHand.MAIN_HAND, st);
        // Asserting SUCCESS here makes a refused placement fail inside the helper rather than
        // later as a missing tile.
        assertEquals(EnumActionResult.SUCCESS, st.func_77973_b().func_180614_a(p, p.field_70170_p, c, EnumHand.MAIN_HAND, f, (float) x, (float) y, (float) z));
        // The tile is read from the neighbour of c across f, where the shape went; clicking UP on
        // C reads (0, 65, 0).
        return TileShape.get(p.field_70170_p, c.func_177972_a(f));
    }

    /** Clicks the centre of face f of the block at c with shape s on planks. */
    static TileShape use(EntityPlayer p, EnumShape s, BlockPos c, EnumFacing f) {
        // Each hit coordinate is .5 plus half the face's offset on that axis, so UP gives (.5, 1,
        // .5) and NORTH gives (.5, .5, 0).
        return use(p, s, Blocks.field_150344_f, c, f, .5 + f.func_82601_c() / 2., .5 + f.func_96559_d() / 2., .5 + f.func_82599_e() / 2.);
    }

    static void is(String what, TileShape t, int side, int turn) {
        // Joining both values into one "side,turn" string makes a failure show the whole pair,
        // labelled with what.
        assertEquals(what, side + "," + turn, t.getSide() + "," + t.getTurn());
    }

    /** A box as min x y z, max x y z. */
    static double[] box(AxisAlignedBB b) {
        return new double[] {b.field_72340_a, b.field_72338_b, b.field_72339_c, b.field_72336_d, b.field_72337_e, b.field_72334_f};
    }

    /** The placed shape's box, block-relative, as the game collides with it. */
    static double[] box(TileShape t) {
        return box(ConnectionTest.bounds(t.func_145831_w(), t.func_174877_v()));
    }

    /** Rows of shape id, clicked face of C, yaw / 90, side, turn. */
    static void rows(int[]... rows) {
        // The player stands three blocks south of C, with a fresh world per row. r[1] indexes
        // EnumFacing.values(), which is DOWN, UP, NORTH, SOUTH, WEST, EAST. For example, {3, 1, 2,
        // 0, 2} puts shape 3 on C's top at yaw 180 and expects side 0, turn 2.
        for (int[] r : rows) is(Arrays.toString(r), use(player(.5, 3.5, r[2] * 90), EnumShape.forId(r[0]), C, EnumFacing.values()[r[1]]), r[3], r[4]);
    }

    @Test
    public void placingAShape() {
        // Yaw 180 faces north, so the player at (.5, 3.5) looks towards C.
        EntityPlayer p = player(.5, 3.5, 180);
        TileShape t = use(p, ROOF_TILE, Blocks.field_150426_aN, C, UP, .5, 1, .5);
        IBlockState s = p.field_70170_p.func_180495_p(C.func_177984_a());
        assertSame(ArchitectureMod.CONTENT.blockShape, s.func_177230_c());
        // Both the shape block's LIGHT property and the state's own light value must be 15, taken
        // over from the base block.
        assertEquals(15, (int) s.func_177229_b(BlockShape.LIGHT));
        assertEquals(15, s.func_185906_d());
        assertSame(ROOF_TILE, t.getShape());
        assertSame(Blocks.field_150426_aN, t.getBaseBlockState().func_177230_c());
        is("towards the player", t, 0, 2);
    }

    @Test
    public void cornerPillars() {
        // face, hit x y z in tenths, sneaking, side, turn
        int[][] rows = {{1, 2, 10, 2, 0, 0, 0}, {1, 2, 10, 8, 0, 0, 1}, {1, 8, 10, 8, 0, 0, 2}, {1, 8, 10, 2, 0, 0, 3},
            {0, 2, 0, 8, 0, 0, 1}, {2, 8, 2, 0, 0, 3, 1}, {1, 2, 10, 8, 1, 3, 2}, {0, 8, 0, 2, 1, 4, 3}, {2, 2, 8, 0, 1, 1, 0}};
        // Both pillar kinds must pass the same table and the same copy checks.
        for (EnumShape s : new EnumShape[] {CORNER_PILLAR, CLADDING_CORNER_PILLAR}) {
            for (int[] r : rows) {
                EntityPlayer p = player(.5, 3.5, 180);
                p.func_70095_a(r[4] == 1);
                // The label is the shape plus the face and the hit's x and z digits, e.g.
                // "CORNER_PILLAR 122".
                is(s + " " + r[0] + r[1] + r[3], use(p, s, Blocks.field_150344_f, C, EnumFacing.values()[r[0]], r[1] / 10., r[2] / 10., r[3] / 10.), r[5], r[6]);
            }
            EnumShape other = s == CORNER_PILLAR ? CLADDING_CORNER_PILLAR : CORNER_PILLAR;
            EntityPlayer p = player(.5, 3.5, 180);
            BlockPos a = C.func_177984_a();
            // The table gives turn 2 for the hit (.8, 1, .8); mirror is then set by hand, so the
            // next pillar can show that it copies both.
            use(p, s, Blocks.field_150344_f, C, UP, .8, 1, .8).setMirror(true);
            // Alone, a hit at (.2, 1, .2) would give turn 0, so turn 2 and mirror on this pillar
            // can only come from the one below.
            TileShape t = use(p, s, Blocks.field_150344_f, a, UP, .2, 1, .2);
            is("copied", t, 0, 2);
            assertTrue(t.getMirror());
            // A pillar of the other kind stacked on top does not copy and keeps the plain turn 0.
            is("other kind", use(p, other, Blocks.field_150344_f, a.func_177984_a(), UP, .2, 1, .2), 0, 0);
            p.func_70095_a(true);
            // With sneaking on, a click on a's north face gives side 5, turn 2 instead of a copy.
            is("sneaking", use(p, s, Blocks.field_150344_f, a, NORTH, .2, .2, 0), 5, 2);
        }
    }

    @Test
    public void lyingPillarsRunAlongTheClickedFaceByTheHit() {
        // every face, every corner of it: the pillar is a quarter thick across the face and holds the hit, nudged into it
        for (EnumFacing f : EnumFacing.values())
            for (int i = 0; i < 4; i++) {
                double[] d = {f.func_82601_c(), f.func_96559_d(), f.func_82599_e()}, hit = new double[3];
                // The face's own axis gets 1 for a positive face and 0 for a negative one. The
                // other two axes take .9 or .1 from successive bits of i, so i runs over the four
                // corners. For UP and i = 2, the hit is (.1, 1, .9).
                for (int a = 0, k = 0; a < 3; a++) hit[a] = d[a] != 0 ? (d[a] + 1) / 2 : (i >> k++ & 1) == 1 ? .9 : .1;
                EntityPlayer p = player(.5, 3.5, 180);
                p.func_70095_a(true);
                double[] b = box(use(p, CORNER_PILLAR, Blocks.field_150344_f, C, f, hit[0], hit[1], hit[2]));
                int a = f.func_176740_k().ordinal();
                // The box must be a quarter block thick along the clicked face's axis.
                assertEquals(f + " " + i, .25, b[a + 3] - b[a], 1e-9);
                for (int c = 0; c < 3; c++) {
                    // q moves the hit from C's coordinates into the placed block's and .1 further
                    // in; for UP, y = 1 becomes .1, and for DOWN, y = 0 becomes .9.
                    double q = hit[c] - .9 * d[c];
                    assertTrue(f + " " + i + " " + Arrays.toString(b), b[c] <= q && q <= b[c + 3]);
                }
            }
    }

    @Test
    public void doubles() {
        // a horizontal face leaves the double roof tile unoriented
        rows(new int[][] {{3, 1, 2, 0, 2}, {3, 1, 3, 0, 1}, {3, 0, 0, 0, 0}, {3, 0, 1, 0, 3}, {3, 2, 2, 0, 0},
            {4, 1, 2, 0, 1}, {4, 1, 3, 0, 0}, {4, 1, 1, 0, 2}, {4, 0, 0, 0, 3}, {4, 2, 2, 0, 3}, {4, 5, 2, 0, 2}});
        for (EnumShape s : new EnumShape[] {DOUBLE_ROOF_TILE, DOUBLE_SIDING}) {
            boolean roof = s == DOUBLE_ROOF_TILE;
            EntityPlayer p = player(.5, 3.5, 180);
            BlockPos a = C.func_177984_a();
            TileShape n = use(p, s, C, UP);
            // The first tile's values are set by hand to non-defaults, so a copy can be told apart
            // from a fresh placement.
            n.setSide(2);
            n.setTurn(3);
            n.setOffsetX(.25);
            n.setMirror(true);
            TileShape t = use(p, s, a, UP);
            // The copy takes over side, turn, offset X and mirror from the tile below.
            is("copied", t, 2, 3);
            assertEquals(.25, t.getOffsetX(), 0);
            assertTrue(t.getMirror());
            // The other double kind, clicked on a's north face, gets its own orientation: turn 3
            // for siding beside a roof tile, turn 0 for a roof tile beside siding.
            is("other kind", use(p, roof ? DOUBLE_SIDING : DOUBLE_ROOF_TILE, a, NORTH), 0, roof ? 3 : 0);
            p.func_70095_a(true);
            // Sneaking stops the copy: turn 0 for the roof tile and turn 2 for siding on a's east
            // face.
            is("sneaking", use(p, s, a, EAST), 0, roof ? 0 : 2);
        }
    }

    @Test
    public void logoAndPaneling() {
        rows(new int[][] {{7, 2, 2, 0, 2}, {7, 5, 2, 0, 1}, {7, 4, 2, 0, 3}, {7, 3, 2, 0, 0}, {7, 1, 2, 3, 2}, {7, 0, 2, 3, 0}, {7, 1, 3, 4, 2}});
        rows(new int[][] {{8, 2, 2, 0, 0}, {8, 5, 2, 0, 3}, {8, 4, 2, 0, 1}, {8, 3, 2, 0, 2}, {8, 1, 2, 3, 0}, {8, 0, 2, 3, 2}, {8, 1, 3, 4, 0}});
        // the logo lies a sixteenth thick against the clicked face, whichever way the player faces
        for (int yaw = 0; yaw < 4; yaw++)
            for (EnumFacing f : EnumFacing.values()) {
                // want is the full block cut down along the face's axis. A positive face keeps the
                // first sixteenth and a negative face the last, so the logo touches C. UP gives
                // (0, 0, 0, 1, 1/16, 1); NORTH gives min z 15/16.
                boolean up = f.func_176743_c() == EnumFacing.AxisDirection.POSITIVE;
                double[] want = {0, 0, 0, 1, 1, 1};
                want[f.func_176740_k().ordinal() + (up ? 3 : 0)] = up ? 1 / 16. : 15 / 16.;
                assertArrayEquals(f + " " + yaw, want, box(use(player(.5, 3.5, yaw * 90), LOGO, C, f)), 1e-9);
            }
    }

    @Test
    public void fenceWallAndRoofTile() {
        rows(new int[][] {{5, 2, 1, 0, 0}, {0, 1, 3, 0, 1}, {0, 0, 3, 1, 1}});
        // The click on C's north face is high, at y .8.
        TileShape t = use(player(.5, 3.5, 180), ROOF_TILE, Blocks.field_150344_f, C, NORTH, .5, .8, 0);
        is("upper half of a wall", t, 1, 0);
        // hung upside down, local north still turns towards the player, to the south
        assertEquals(1, t.localToGlobalRotation().v(new Vector3(0, 0, -1)).z, 1e-9);
    }

    @Test
    public void walrusFacesThePlayer() {
        // player x, z, yaw / 90, turn
        double[][] rows = {{.5, 3.5, 2, 0}, {3.5, .5, 2, 1}, {-3, .5, 2, 3}, {.5, -3, 2, 2}, {2.5, -1.5, 2, 2}, {.5, .5, 2, 0}};
        // Yaw is 180 in every row, so the turn comes from where the player stands: 1 from the
        // east, 3 from the west, 2 from the north, and 0 both from the south and from straight
        // over C.
        for (double[] r : rows) is(Arrays.toString(r), use(player(r[0], r[1], (float) r[2] * 90), WALRUS, C, UP), 0, (int) r[3]);
    }

    @Test
    public void wedgesCopySameBandCount() {
        // Yaw 270 is kept through the copy loop; only sneaking changes there.
        EntityPlayer p = player(.5, 3.5, 270);
        TileShape n = use(p, WEDGE_A_BASE, C, UP);
        is("alone", n, 0, 0);
        n.setSide(2);
        n.setTurn(3);
        n.setOffsetX(.25);
        n.setMirror(true);
        // Every click below is on a face of n's block, so n is the neighbour each new wedge may
        // copy.
        EnumShape[] s = {WEDGE_A_TIP, WEDGE_A_BASE_SE, WEDGE_B_TIP, WEDGE_C_TIP, WEDGE_A_TIP};
        EnumFacing[] f = {UP, NORTH, SOUTH, EAST, WEST};
        for (int i = 0; i < 5; i++) {
            p.func_70095_a(i == 4);
            TileShape t = use(p, s[i], C.func_177984_a(), f[i]);
            // Only the first two, an A tip on top and an A base on the north face, copy side 2,
            // turn 3, offset .25 and mirror. The B and C tips and the sneaking A tip at i = 4 get
            // 0, 0 with no offset or mirror.
            is(s[i] + " " + i, t, i < 2 ? 2 : 0, i < 2 ? 3 : 0);
            assertEquals(i < 2, t.getMirror());
            assertEquals(i < 2 ? .25 : 0, t.getOffsetX(), 0);
        }
        // a four-band piece on a shape that is no wedge keeps its own orientation
        p = player(.5, 3.5, 270);
        n = use(p, ROOF_TILE, C, UP);
        n.setSide(2);
        n.setTurn(3);
        // Even with the roof tile turned to side 2, turn 3, the C base placed on it stays at 0, 0.
        is("on a roof tile", use(p, WEDGE_C_BASE, C.func_177984_a(), UP), 0, 0);
    }
}

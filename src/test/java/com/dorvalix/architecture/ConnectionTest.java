/*
 * Checks how fences and walls join neighbours: vertex counts from a one-block chunk rebuild,
 * collision boxes, bounding box, path type, which neighbours a fence joins, a disabled side
 * surviving NBT, and walls drawn straight or as a post. Every test places its shape with
 * PlacementTest's player and use on C's top face and examines the shape at A.
 */
package com.dorvalix.architecture;

import static com.dorvalix.architecture.PlacementTest.*;
import static com.dorvalix.architecture.common.shape.EnumShape.*;
import static net.minecraft.util.EnumFacing.*;
import static org.junit.Assert.*;

import com.dorvalix.architecture.common.shape.EnumShape;
import com.dorvalix.architecture.common.tile.TileShape;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class ConnectionTest {
    /**
     * The block above C, where use(p, shape, C, UP) puts the shape.
     */
    static final BlockPos A = C.func_177984_a();

    static List<AxisAlignedBB> boxes(World w, BlockPos p) {
        List<AxisAlignedBB> l = new ArrayList<>();
        // Collision boxes are collected in world coordinates (A's boxes sit at y 65), and the
        // query box spans x and z from -9 to 9 and y from 0 to 99 so it covers that block.
        w.func_180495_p(p).func_177230_c().func_185477_a(w.func_180495_p(p), w, p, new AxisAlignedBB(-9, 0, -9, 9, 99, 9), l, null, false);
        return l;
    }

    static AxisAlignedBB bounds(World w, BlockPos p) {
        // Unlike boxes, this box is block-local, with y from 0 to 1.
        return w.func_180495_p(p).func_177230_c().func_185496_a(w.func_180495_p(p), w, p);
    }

    /** The chunk builder's solid buffer for the block at p alone. */
    static BufferBuilder drawn(World w, BlockPos p) {
        return RenderChunk.rebuild(w, p, p).get(BlockRenderLayer.SOLID);
    }

    static void stone(World w, BlockPos p) {
        w.func_180501_a(p, Blocks.field_150348_b.func_176223_P(), 3);
    }

    @Test
    public void fencesAndWallsConnect() {
        EntityPlayer p = player(.5, 3.5, 180);
        World w = p.field_70170_p;
        use(p, FENCE, C, UP);
        // A lone post gives 24 vertices; stone to the north adds a rail and doubles it to 48.
        assertEquals("post", 24, drawn(w, A).func_178989_h());
        stone(w, A.func_177972_a(NORTH));
        assertEquals("post and rail", 48, drawn(w, A).func_178989_h());
        use(p, FENCE, A, EAST);
        // Post plus a north rail (z 0 to .375) and an east rail toward the fence placed east (x
        // .625 to 1), each 1.5 high; the bounds at 228 are their union flattened to one block
        // height.
        assertEquals(Arrays.asList(new AxisAlignedBB(.375, 65, .375, .625, 66.5, .625), new AxisAlignedBB(.4375, 65, 0, .5625, 66.5, .375),
            new AxisAlignedBB(.625, 65, .4375, 1, 66.5, .5625)), boxes(w, A));
        assertEquals(new AxisAlignedBB(.375, 0, 0, 1, 1, .625), bounds(w, A));
        IBlockState s = w.func_180495_p(A);
        assertEquals(PathNodeType.FENCE, s.func_177230_c().getAiPathNodeType(s, w, A));
    }

    @Test
    public void connectionRules() {
        // The east neighbour for each row: fence, fence with its west side disabled, wall, stone,
        // glass; only rows 0 and 3 stretch A's bounds to x 1, so a fence joins neither a wall nor
        // glass, nor a fence refusing the link.
        Object[] next = {FENCE, FENCE, WALL, Blocks.field_150348_b, Blocks.field_150359_w};
        for (int i = 0; i < next.length; i++) {
            EntityPlayer p = player(.5, 3.5, 180);
            World w = p.field_70170_p;
            use(p, FENCE, C, UP);
            // the neighbour's connection back is disabled in row 1
            if (next[i] instanceof EnumShape) {
                TileShape n = use(p, (EnumShape) next[i], A, EAST);
                if (i == 1) ChunkRenderTest.disable(n, WEST);
            } else w.func_180501_a(A.func_177972_a(EAST), ((Block) next[i]).func_176223_P(), 3);
            assertEquals(next[i] + " " + i, i == 0 || i == 3, bounds(w, A).field_72336_d == 1);
        }
    }

    @Test
    public void disabledConnectionIsSaved() {
        EntityPlayer p = player(.5, 3.5, 180);
        World w = p.field_70170_p;
        ChunkRenderTest.disable(use(p, FENCE, C, UP), EAST);
        use(p, FENCE, A, EAST);
        TileShape t = new TileShape();
        // Copies A's tile through NBT write and read into a fresh tile, so a max x of .625 shows
        // the disabled east side survived.
        t.func_145839_a(TileShape.get(w, A).func_189515_b(new NBTTagCompound()));
        w.func_175690_a(A, t);
        assertEquals(.625, bounds(w, A).field_72336_d, 0);
    }

    @Test
    public void wallStraightOrPost() {
        // stone on these sides; the wall's collision box x0 z0 x1 z1; straight walls draw the lower core
        EnumFacing[][] sides = {{WEST, EAST}, {NORTH, SOUTH}, {NORTH, EAST}, {}, {NORTH, SOUTH, EAST}};
        // Opposite pairs give a straight wall along x or z; no sides, a corner or three sides give
        // a post plus arms, for example north and east giving x .25 to 1 and z 0 to .75.
        double[][] box = {{0, .25, 1, .75}, {.25, 0, .75, 1}, {.25, 0, 1, .75}, {.25, .25, .75, .75}, {.25, 0, 1, 1}};
        for (int i = 0; i < sides.length; i++) {
            EntityPlayer p = player(.5, 3.5, 180);
            World w = p.field_70170_p;
            use(p, WALL, C, UP);
            for (EnumFacing f : sides[i]) stone(w, A.func_177972_a(f));
            double[] b = box[i];
            assertEquals(Arrays.asList(new AxisAlignedBB(b[0], 65, b[1], b[2], 66, b[3])), boxes(w, A));
            BufferBuilder d = drawn(w, A);
            float top = 0;
            // Vertices are 28 bytes apart with y at byte 4; the highest y is 65.875 for the two
            // straight rows and 66 for posts.
            for (int v = 0; v < d.func_178989_h(); v++) top = Math.max(top, d.func_178966_f().getFloat(v * 28 + 4));
            assertEquals(i < 2 ? 65.875 : 66, top, 1e-6);
        }
    }
}

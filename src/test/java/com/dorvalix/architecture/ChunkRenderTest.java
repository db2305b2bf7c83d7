/*
 * Places shapes in a world, rebuilds the chunk geometry for a run of x positions at y 64, z 0, and
 * checks the raw vertices: counts, which sprite each quad samples, lighting, colour and texture
 * coordinates. verts decodes a layer's buffer into per-vertex arrays that also carry their quad's
 * means, while place and put create shapes from item stacks, by a player's click or directly.
 * Tests that flip shared switches restore them in finally blocks.
 */
package com.dorvalix.architecture;

import static org.junit.Assert.*;

import com.demonica.celeritas.api.shader.ShaderProviderHolder;
import com.demonica.celeritas.api.shader.vertex.VanillaQuadContext;
import com.dorvalix.architecture.client.render.MaterialOverlay;
import com.dorvalix.architecture.client.render.shape.ShapeProbe;
import com.dorvalix.architecture.common.ArchitectureMod;
import com.dorvalix.architecture.common.helpers.Utils;
import com.dorvalix.architecture.common.shape.EnumShape;
import com.dorvalix.architecture.common.tile.TileShape;
import com.dorvalix.architecture.compat.demonica.ShaderMaterialIds;
import com.sumirelabs.pulsar.rgb.RgbClient;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.function.Predicate;
import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraft.item.ItemStack;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.optifine.Config;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class ChunkRenderTest {
    static final Minecraft MC = Minecraft.func_71410_x();
    static final IBlockState STONE = Blocks.field_150348_b.func_176223_P(), PLANKS = Blocks.field_150344_f.func_176223_P();
    static final BlockRenderLayer SOLID = BlockRenderLayer.SOLID;
    /**
     * Counting vertices with in() against this sprite picks out the planks-textured quads.
     */
    static final TextureAtlasSprite WOOD = Utils.getSpriteForBlockState(PLANKS);

    /** Vertices of a 28-byte format: x y z, r g b a, u v, lightmap block sky; from 11 on their quad's means of the same. */
    static List<float[]> verts(ByteBuffer d, int n) {
        List<float[]> out = new ArrayList<>();
        // Colour bytes are read with & 255 to give 0..255 rather than signed values, and copyOf
        // pads each row with zeroed slots for the means.
        for (int o = 0; o < n * 28; o += 28)
            out.add(Arrays.copyOf(new float[] {d.getFloat(o), d.getFloat(o + 4), d.getFloat(o + 8), d.get(o + 12) & 255, d.get(o + 13) & 255,
                    d.get(o + 14) & 255, d.get(o + 15) & 255, d.getFloat(o + 16), d.getFloat(o + 20), d.getShort(o + 24), d.getShort(o + 26)}, 22));
        // Vertex i belongs to the quad starting at i / 4 * 4, so vertices 4..7 each add a quarter
        // of every one of 4..7 into slots 11..21; n must be a multiple of 4, or the last quad
        // reads past the list.
        for (int i = 0; i < n; i++)
            for (int j = i / 4 * 4; j < i / 4 * 4 + 4; j++)
                for (int c = 0; c < 11; c++) out.get(i)[11 + c] += out.get(j)[c] / 4;
        return out;
    }

    static long count(List<float[]> vs, Predicate<float[]> p) {
        return vs.stream().filter(p).count();
    }

    static boolean in(float[] v, TextureAtlasSprite s) {
        // Uses the quad's mean uv, so all four vertices of a quad agree and whole quads count in
        // fours; the strict bounds need that mean inside the sprite.
        return v[18] > s.func_94209_e() && v[18] < s.func_94212_f() && v[19] > s.func_94206_g() && v[19] < s.func_94210_h();
    }

    static TextureAtlasSprite sprite(String name) {
        return MC.func_147117_R().func_110572_b(name);
    }

    /** The player right-clicks the top of the block below pos with the stack. */
    static void place(World w, ItemStack stack, BlockPos pos) {
        EntityPlayer p = new EntityPlayer(w);
        // The player stands three blocks along +z from the target; ShapeKind's default placement
        // turns the shape by the player's horizontal facing.
        p.func_70107_b(0.5, 64, 3.5);
        p.field_70177_z = 180;
        p.func_184611_a(EnumHand.MAIN_HAND, stack);
        // The click is on the UP face, which the default orientation never turns upside down.
        stack.func_77973_b().func_180614_a(p, w, pos.func_177977_b(), EnumHand.MAIN_HAND, EnumFacing.UP, .5f, 1f, .5f);
    }

    static TileShape put(World w, int x, EnumShape s, IBlockState base) {
        BlockPos p = new BlockPos(x, 64, 0);
        w.func_180501_a(p, ArchitectureMod.CONTENT.blockShape.func_176203_a(base.func_185906_d()), 0);
        TileShape te = TileShape.get(w, p);
        Block b = base.func_177230_c(); // materials are registered blocks, as in the game
        // newStack writes the base's registry name and would throw on a null one, so an unnamed
        // material is registered under archtest, numbered by the registry's current size.
        if (b.getRegistryName() == null) ForgeRegistries.BLOCKS.register(b.setRegistryName("archtest", "m" + ForgeRegistries.BLOCKS.getKeys().size()));
        // Only shape and base come from the stack, so the orientation keeps the tile's values,
        // unlike place, which orients by the player.
        te.readFromItemStack(s.kind.newStack(s, base, 1));
        return te;
    }

    /** Switches a connection off the way a saved tile carries it. */
    static void disable(TileShape te, EnumFacing dir) {
        // TileShape has no setter for the mask, so it is set in the save tag and read back; the
        // read gives every other field the values just written.
        NBTTagCompound tag = te.func_189515_b(new NBTTagCompound());
        tag.func_74768_a("DisabledConnections", tag.func_74762_e("DisabledConnections") | 1 << dir.ordinal());
        te.func_145839_a(tag);
    }

    static List<float[]> bake(World w, BlockRenderLayer layer, int x0, int x1) {
        // Rebuilds x0..x1 at y 64, z 0 and decodes the requested layer's buffer with the vertex
        // count it reports.
        BufferBuilder b = RenderChunk.rebuild(w, new BlockPos(x0, 64, 0), new BlockPos(x1, 64, 0)).get(layer);
        return verts(b.func_178966_f(), b.func_178989_h());
    }

    /** A material block whose model has a quad per sprite, the first being its own texture. */
    static IBlockState material(String... sprites) {
        Block b = new Block(Material.field_151576_e);
        TextureAtlasSprite[] s = new TextureAtlasSprite[sprites.length];
        for (int i = 0; i < s.length; i++) s[i] = MC.func_147117_R().func_174942_a(new ResourceLocation("archtest", sprites[i]));
        MC.func_175602_ab().func_175023_a().register(b, BlockModelShapes.cube(s));
        return b.func_176223_P();
    }

    @Test
    public void shapesInTheWorld() {
        World w = new World(false);
        w.func_180501_a(new BlockPos(0, 63, 0), STONE, 0);
        place(w, ArchitectureMod.CONTENT.itemShape.func_190903_i(), new BlockPos(0, 64, 0));
        List<float[]> v = bake(w, SOLID, 0, 0);
        assertEquals(24, v.size());
        // All 24 vertices, six quads, sample the planks and sit between heights 64 and 64.5.
        assertEquals(24, count(v, x -> in(x, WOOD) && x[1] >= 64 && x[1] <= 64.5));
        assertEquals(0, bake(w, BlockRenderLayer.CUTOUT, 0, 0).size());
        // the game keeps a layer only when renderBlock says it drew
        BufferBuilder b = new BufferBuilder(64);
        b.func_181668_a(7, DefaultVertexFormats.field_176600_a);
        BlockPos p = new BlockPos(0, 64, 0);
        // The direct call goes through the dispatcher that ChunkRenderTransformer hooks, and must
        // answer true for a shape.
        assertTrue(MC.func_175602_ab().func_175018_a(w.func_180495_p(p), p, w, b));
    }

    /** A roof tile stack whose base block's mod is gone. */
    static ItemStack baseGone() {
        ItemStack s = EnumShape.ROOF_TILE.kind.newStack(EnumShape.ROOF_TILE, PLANKS, 1);
        // BaseData stays, but BaseName now names no registered block, so readState gives the tile
        // no base.
        s.func_77978_p().func_74778_a("BaseName", "gonemod:marble");
        return s;
    }

    @Test
    public void shapeWithoutItsBaseIsLeftUndrawn() {
        World w = new World(false);
        w.func_180501_a(new BlockPos(0, 63, 0), STONE, 0);
        w.func_180501_a(new BlockPos(1, 63, 0), STONE, 0);
        place(w, baseGone(), new BlockPos(0, 64, 0));
        place(w, ArchitectureMod.CONTENT.itemShape.func_190903_i(), new BlockPos(1, 64, 0));
        assertFalse(TileShape.get(w, new BlockPos(0, 64, 0)).hasBaseBlockState());
        // x[11] is the quad's mean x, so this counts only the shape at x 1, which must keep all 24
        // vertices beside the baseless one.
        assertEquals(24, count(bake(w, SOLID, 0, 1), x -> x[11] >= 1));
    }

    @Test
    public void walrus() {
        World w = new World(false);
        w.func_180501_a(new BlockPos(0, 63, 0), STONE, 0);
        place(w, EnumShape.WALRUS.kind.newStack(EnumShape.WALRUS, PLANKS, 1), new BlockPos(0, 64, 0));
        List<float[]> v = bake(w, SOLID, 0, 0);
        TextureAtlasSprite art = sprite("architecturecraft:blocks/walrus2");
        // The artwork must have loaded rather than fall back to missingno; it takes two quads
        // against four of planks.
        assertNotEquals("missingno", art.func_94215_i());
        assertEquals(8, count(v, x -> in(x, art)));
        assertEquals(16, count(v, x -> in(x, WOOD)));
        // on a material with an overlay layer the artwork is drawn once, in the base pass
        put(w, 0, EnumShape.WALRUS, material("blocks/casing", "blocks/casing_glow"));
        MaterialOverlay.clearCache();
        v = bake(w, SOLID, 0, 0);
        // 40 is the 24 base vertices plus 16 overlay vertices over the four material quads;
        // artwork with block light below 240 stays at 8, so the overlay adds no copy of it.
        assertEquals(40, v.size());
        assertEquals(8, count(v, x -> in(x, art) && x[9] < 240));
    }

    @Test
    public void smoothAndFlatLighting() {
        World w = new World(false);
        // Stone under x 0..3 at z 0 and 1: x is i / 2 and z is i % 2, so i = 5 sets (2, 63, 1).
        for (int i = 0; i < 8; i++) w.func_180501_a(new BlockPos(i / 2, 63, i % 2), STONE, 0);
        put(w, 0, EnumShape.ROOF_TILE, PLANKS);
        put(w, 2, EnumShape.ROOF_TILE, Blocks.field_150426_aN.func_176223_P());
        // x[12] == 64 keeps bottom-face quads by mean y; the vertex's own x then splits the plain
        // shape at 0 from the light-emitting one at 2.
        Predicate<float[]> plainBottom = x -> x[12] == 64 && x[0] <= 1, glowBottom = x -> x[12] == 64 && x[0] >= 2;
        try {
            MC.field_71474_y.field_74348_k = 0;
            List<float[]> flat = bake(w, SOLID, 0, 2);
            // With the option at 0, the plain bottom's four vertices share sky light 0 and red
            // 127.
            assertEquals(4, count(flat, x -> plainBottom.test(x) && x[10] == 0 && x[3] == 127));
            MC.field_71474_y.field_74348_k = 2;
            List<float[]> smooth = bake(w, SOLID, 0, 2);
            // At 2 the same vertices get sky light 240 and red below 127.
            assertEquals(4, count(smooth, x -> plainBottom.test(x) && x[10] == 240 && x[3] < 127));
            // light-emitting shapes keep flat lighting
            assertEquals(4, count(smooth, x -> glowBottom.test(x) && x[10] == 0 && x[9] == 240 && x[3] == 127));
        } finally {
            MC.field_71474_y.field_74348_k = 2;
        }
    }

    @Test
    public void colourFromBlockColors() {
        IBlockState tinted = material("blocks/tinted");
        // The handler gives 0x804020 for every call, so each top vertex should read r, g, b = 128,
        // 64, 32 within 1.
        MC.func_184125_al().func_186722_a((s, w, p, i) -> 0x804020, tinted.func_177230_c());
        World w = new World(false);
        put(w, 0, EnumShape.ROOF_TILE, tinted);
        List<float[]> top = bake(w, SOLID, 0, 0);
        top.removeIf(x -> x[12] != 64.5);
        assertEquals(4, top.size());
        for (float[] x : top) assertArrayEquals(new float[] {128, 64, 32}, Arrays.copyOfRange(x, 3, 6), 1);
    }

    @Test
    public void uvsFollowTextureRotationAndFlip() {
        World w = new World(false);
        for (int i = 0; i < 8; i++) {
            TileShape te = put(w, 2 * i, EnumShape.ROOF_TILE, PLANKS);
            te.setTexRot(i);
            // setTexRot masks, so shapes 4..7 store rotations 0..3 again, now with the flip.
            if (i >= 4) te.toggleTexFlip();
        }
        for (float[] x : bake(w, SOLID, 0, 14)) {
            if (x[12] != 64.5) continue;
            // Shape i sits at x 2i, so (int) mean x / 2 recovers i; corners run 0, 1 along z 0 and
            // 3, 2 along z 1. Example: a vertex at x 5, z 1 on shape 2 has dx 1 and c 2, so e = 4
            // & 3 = 0 and both u and v sit at 0.
            int i = (int) x[11] / 2, dx = (int) x[0] - 2 * i, c = x[2] == 0 ? dx : 3 - dx;
            // corners 0..3 = (0,0) (1,0) (1,1) (0,1): a flip mirrors u, each turn moves one corner on
            int e = ((i >= 4 ? 1 - c : c) + i) & 3;
            // Corners 1 and 2 take u at 16, corners 2 and 3 take v at 16, the others 0.
            assertEquals(WOOD.func_94214_a(e == 1 || e == 2 ? 16 : 0), x[7], 1e-6);
            assertEquals(WOOD.func_94207_b(e >= 2 ? 16 : 0), x[8], 1e-6);
        }
    }

    @Test
    public void facesBetweenShapes() {
        World w = new World(false);
        put(w, 0, EnumShape.ROOF_TILE, STONE);
        put(w, 1, EnumShape.ROOF_TILE, STONE);
        put(w, 3, EnumShape.ROOF_TILE, STONE);
        put(w, 4, EnumShape.ROOF_TILE, PLANKS);
        put(w, 6, EnumShape.ROOF_TILE, STONE);
        put(w, 7, EnumShape.ROOF_TILE, STONE).setSide(1);
        List<float[]> v = bake(w, SOLID, 0, 7);
        // Lone tiles give 24 vertices each; the touching stone pair at 0 and 1 gives 40, two faces
        // fewer, while touching tiles of different materials (3, 4) or with one upside down (6, 7)
        // keep all 48.
        assertEquals(40, count(v, x -> x[0] <= 2));
        assertEquals(48, count(v, x -> x[0] >= 3 && x[0] <= 5));
        assertEquals(48, count(v, x -> x[0] >= 6));
    }

    @Test
    public void probeCacheKey() {
        TileShape te = new TileShape();
        assertEquals(ShapeProbe.NO_KEY, ShapeProbe.keyFor(te, true, true));
        te.func_174878_a(BlockPos.field_177992_a);
        te.readFromItemStack(EnumShape.ROOF_TILE.kind.newStack(EnumShape.ROOF_TILE, Blocks.field_150344_f.func_176223_P(), 1));
        // the same tile gives the same key; each render flag, turn, side, disabled connection and shape another
        Set<Long> keys = new HashSet<>(Arrays.asList(ShapeProbe.keyFor(te, true, true), ShapeProbe.keyFor(te, true, false),
                ShapeProbe.keyFor(te, false, true)));
        // Changes are cumulative, and the last repeats the state the wedge change left; three flag
        // keys plus four new ones make 7, so each change alters the key and an unchanged tile
        // repeats it.
        Runnable[] changes = {() -> te.setTurn(1), () -> te.setSide(1), () -> disable(te, EnumFacing.EAST),
                () -> te.readFromItemStack(EnumShape.WEDGE_A_BASE.kind.newStack(EnumShape.WEDGE_A_BASE, Blocks.field_150344_f.func_176223_P(), 1)), () -> {}};
        for (Runnable r : changes) {
            r.run();
            keys.add(ShapeProbe.keyFor(te, true, true));
        }
        assertEquals(7, keys.size());
        assertFalse(keys.contains(ShapeProbe.NO_KEY));
    }

    /** One roof tile on the material, baked with the overlay cache cleared. */
    static List<float[]> bakeOne(IBlockState base) {
        World w = new World(false);
        put(w, 0, EnumShape.ROOF_TILE, base);
        MaterialOverlay.clearCache();
        return bake(w, SOLID, 0, 0);
    }

    @Test
    public void overlayLayer() {
        IBlockState casing = material("blocks/casing", "blocks/casing_glow"), lamp = material("blocks/lamp");
        MC.func_147117_R().func_174942_a(new ResourceLocation("archtest", "blocks/lamp_emissive"));
        try {
            List<float[]> v = bakeOne(casing);
            // casing's second sprite is drawn as an overlay at block and sky light 240, doubling
            // the 24 base vertices to 48.
            assertEquals(24, count(v, x -> in(x, sprite("archtest:blocks/casing_glow")) && x[9] == 240 && x[10] == 240));
            assertEquals(48, v.size());
            // lamp's model lists only its own sprite, yet its quads sample lamp_emissive,
            // registered separately above.
            assertEquals(24, count(bakeOne(lamp), x -> in(x, sprite("archtest:blocks/lamp_emissive"))));
            // A one-sprite material with no emissive sprite registered gets no overlay: 24
            // vertices.
            assertEquals(24, bakeOne(material("blocks/plain")).size());
            // The property set to false turns overlays off even for casing.
            System.setProperty("architecturecraft.overlays", "false");
            assertEquals(24, bakeOne(casing).size());
        } finally {
            System.clearProperty("architecturecraft.overlays");
            MaterialOverlay.clearCache();
        }
    }

    static VanillaQuadContext stamped(World w) {
        // Rebuilds only x 17 and returns the cutout buffer's quad context, null when none was set.
        return RenderChunk.rebuild(w, new BlockPos(17, 64, 0), new BlockPos(17, 64, 0)).get(BlockRenderLayer.CUTOUT).demonica$getActiveQuadContext();
    }

    /** A roof tile at x 17 on a new cutout, light-emitting block that the shader pack gives id 77. */
    static Block litShape(World w) {
        Block lit = new Block(Material.field_151592_s) {
            public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }
        }.func_149715_a(1);
        MC.func_175602_ab().func_175023_a().register(lit, BlockModelShapes.cube(sprite("missingno")));
        put(w, 17, EnumShape.ROOF_TILE, lit.func_176223_P());
        // The shader provider maps this block's meta 0 to id 77.
        ShaderProviderHolder.getProvider().define(lit, 0, 77);
        return lit;
    }

    @Test
    public void shaderMaterialIds() {
        World w = new World(false);
        litShape(w);
        ShaderMaterialIds.clearCache();
        try {
            assertNull(stamped(w));
            ShaderProviderHolder.active = true;
            VanillaQuadContext c = stamped(w);
            assertEquals(77, c.getBlockStateId());
            // Local coordinates are within the 16-block section: 17 gives 1, 64 gives 0, 0 gives
            // 0; emission is 15.
            assertArrayEquals(new int[] {1, 0, 0, 15}, new int[] {c.getLocalX(), c.getLocalY(), c.getLocalZ(), c.getLightEmission()});
            System.setProperty("architecturecraft.shaderIds", "false");
            assertNull(stamped(w));
        } finally {
            ShaderProviderHolder.active = false;
            System.clearProperty("architecturecraft.shaderIds");
            ShaderMaterialIds.clearCache();
        }
    }

    @Test
    public void pulsarTint() {
        World w = new World(false);
        // Stone beside the shape at (0, 64, 0) and under both columns.
        for (BlockPos p : new BlockPos[] {new BlockPos(0, 63, 0), new BlockPos(0, 64, 0), new BlockPos(1, 63, 0)}) w.func_180501_a(p, STONE, 0);
        put(w, 1, EnumShape.ROOF_TILE, PLANKS);
        try {
            MC.field_71474_y.field_74348_k = 0;
            RgbClient.lightColour = 0xff0000;
            // With the coloured-light client off, a red light colour changes nothing: no vertex
            // loses its green.
            assertEquals(0, count(bake(w, SOLID, 0, 1), x -> x[4] == 0));
            RgbClient.enabled = true;
            List<float[]> v = bake(w, SOLID, 0, 1);
            // only the shape's vertices without sky light show the red light; the stone's stay white
            assertTrue(count(v, x -> x[4] == 0 && x[5] == 0 && x[3] > 0) > 0);
            for (float[] x : v) assertEquals(in(x, WOOD) && x[10] == 0, x[4] == 0);
        } finally {
            RgbClient.enabled = RgbClient.vanillaRendered = false;
            RgbClient.lightColour = 0xffffff;
            MC.field_71474_y.field_74348_k = 2;
        }
    }

    /** Whether the glowstone shape at 0 is unshaded (the stone one at 2 never is), once ShaderCompat's 2 s cache is out. */
    static boolean glowUnshaded(World w) throws InterruptedException {
        Thread.sleep(2100);
        List<float[]> v = bake(w, SOLID, 0, 2);
        // The stone shape must show shading, so a true result cannot come from shading being off
        // everywhere.
        assertTrue(v.stream().anyMatch(x -> x[0] >= 2 && x[3] < 255));
        // True only if every vertex of the glowstone shape, below x 2, keeps red at 255.
        return v.stream().allMatch(x -> x[0] >= 2 || x[3] == 255);
    }

    @Test
    public void lightEmittingShapesUnshadedWithShaderPack() throws InterruptedException {
        World w = new World(false);
        put(w, 0, EnumShape.ROOF_TILE, Blocks.field_150426_aN.func_176223_P());
        put(w, 2, EnumShape.ROOF_TILE, STONE);
        try {
            Config.shaders = true;
            assertTrue(glowUnshaded(w));
            Config.shaders = false;
            IrisApi.shaderPackInUse = true;
            assertTrue(glowUnshaded(w));
        } finally {
            Config.shaders = IrisApi.shaderPackInUse = false;
        }
        // With both switches off again, the glowing shape is shaded like the stone one.
        assertFalse(glowUnshaded(w));
    }
}

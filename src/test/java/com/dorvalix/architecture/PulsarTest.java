/*
 * Tests how shape blocks feed coloured light to Pulsar. It covers the emission and transmittance
 * the block reports through Pulsar's interfaces, and what Pulsar's RGB manager holds for POS after
 * placing and painting. colours() defines RGB entries for two blocks before each test and clear()
 * removes them after, so the table does not carry over between tests. place() builds a stone floor
 * and places a shape on it; TheOneProbeTest reuses it together with glassSecondary(), POS and
 * GLOW.
 */
package com.dorvalix.architecture;

import static org.junit.Assert.*;

import com.dorvalix.architecture.common.ArchitectureMod;
import com.dorvalix.architecture.common.block.BlockShape;
import com.dorvalix.architecture.common.shape.EnumShape;
import com.dorvalix.architecture.common.tile.TileShape;
import com.sumirelabs.pulsar.api.*;
import com.sumirelabs.pulsar.light.WorldLightManager;
import com.sumirelabs.pulsar.rgb.RgbContextualLightManager;
import java.util.Arrays;
import java.util.List;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import org.junit.*;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class PulsarTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    static final IBlockState GLOW = Blocks.field_150426_aN.func_176223_P();
    private final BlockShape block = ArchitectureMod.CONTENT.blockShape;

    // A player places the shape on a stone floor at POS.
    static TileShape place(World w, EnumShape shape, IBlockState base) {
        // The floor goes just below POS, and the click on its top centre puts the shape at POS.
        w.func_180501_a(POS.func_177977_b(), Blocks.field_150348_b.func_176223_P(), 3);
        EntityPlayer p = new EntityPlayer(w);
        ItemStack s = shape.kind.newStack(shape, base, 1);
        p.func_184611_a(EnumHand.MAIN_HAND, s);
        s.func_77973_b().func_180614_a(p, w, POS.func_177977_b(), EnumHand.MAIN_HAND, EnumFacing.UP, .5f, 1f, .5f);
        return TileShape.get(w, POS);
    }

    // The secondary material comes from the tile's saved data only.
    static void glassSecondary(TileShape te) {
        // The tile's full data is written out, one key is added and it is read back, so all other
        // saved state stays as it was.
        NBTTagCompound tag = te.func_189515_b(new NBTTagCompound());
        tag.func_74778_a("SecondaryName", "minecraft:glass");
        te.func_145839_a(tag);
    }

    /** What Pulsar holds for POS: emitted colour, then transmittance. */
    private static List<Integer> held(World w) {
        RgbContextualLightManager rgb = ((WorldLightManager) w.pulsar$getLightManager()).rgbContextualLight();
        // A null entry means Pulsar holds nothing for POS.
        return Arrays.asList(rgb.emitted.get(POS), rgb.transmitted.get(POS));
    }

    private int emission(World w, int light) {
        // The state passed in is built from the given light number, so the test can ask about any
        // light level.
        return ((PositionalColoredLightSource) block).getColoredLightEmission(w, POS, block.func_176203_a(light));
    }

    private int transmittance(World w) {
        return ((PositionalColoredTranslucency) block).getColoredTransmittance(w, POS, w.func_180495_p(POS));
    }

    @Before
    public void colours() {
        RgbStateProperties.define(Blocks.field_150426_aN, 0xf80, 0x0f0);
        RgbStateProperties.define(Blocks.field_150359_w, 0x08f, 0xf00);
    }

    @After
    public void clear() {
        RgbStateProperties.TABLE.remove(Blocks.field_150426_aN);
        RgbStateProperties.TABLE.remove(Blocks.field_150359_w);
    }

    @Test
    public void pulsarColouredLight() {
        World w = new World(false);
        TileShape te = place(w, EnumShape.ROOF_TILE, GLOW);
        assertEquals(15, (int) w.func_180495_p(POS).func_177229_b(BlockShape.LIGHT));
        // The expected transmittance 0xf0f is each 4-bit channel of the defined 0x0f0 taken from
        // 15.
        assertEquals(Arrays.asList(0xf80, 0xf0f), held(w));
        glassSecondary(te);
        PaintbrushTest.brush(new EntityPlayer(w), POS);
        // These values match a per-channel maximum of the two emissions (0xf80 and 0x08f give
        // 0xf8f). They also match a per-channel minimum of the two transmittances (0xf0f and 15
        // minus 0xf00, i.e. 0x0ff, give 0x00f).
        assertEquals(Arrays.asList(0xf8f, 0x00f), held(w));
    }

    @Test
    public void emissionScaledWhiteWhenUnknownAndTransmittance() {
        World w = new World(false);
        // With no tile at POS, emission is white scaled by light, each channel equal to the level:
        // 15 gives 0xfff and 8 gives 0x888.
        assertEquals(0xfff, emission(w, 15));
        assertEquals(0x888, emission(w, 8));
        assertEquals(0xfff, transmittance(w));
        place(w, EnumShape.ROOF_TILE, GLOW);
        // With the tile, 0xf80 is scaled by 8/15 per channel: f gives 8, 8 gives 4 after
        // truncating 4.27, and 0 gives 0.
        assertEquals(0x840, emission(w, 8));
        assertEquals(0, emission(w, 0));
    }

    @Test
    public void refreshOnlyOnServer() {
        // Unlike the World(false) of the other tests, markBlockChanged in this world leaves
        // Pulsar's tables empty for POS.
        World w = new World(true);
        place(w, EnumShape.ROOF_TILE, GLOW).markBlockChanged();
        assertEquals(Arrays.asList(null, null), held(w));
    }
}

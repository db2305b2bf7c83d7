/*
 * Tests the lines TheOneProbe shows for a placed shape, reusing PulsarTest's place(),
 * glassSecondary(), POS and GLOW. probe() returns the line list for one mode. Formatting tokens
 * such as {*n*} and {*m*} stay in the strings, so expected lines include them. Each test gets its
 * own world w, and tests that change shared probe state undo it in finally.
 */
package com.dorvalix.architecture;

import static com.dorvalix.architecture.PulsarTest.*;
import static org.junit.Assert.*;

import com.dorvalix.architecture.common.shape.EnumShape;
import com.dorvalix.architecture.common.tile.TileShape;
import java.util.Arrays;
import java.util.List;
import mcjty.theoneprobe.TheOneProbe;
import mcjty.theoneprobe.api.*;
import mcjty.theoneprobe.api.IProbeConfig.ConfigMode;
import mcjty.theoneprobe.apiimpl.ProbeInfo;
import mcjty.theoneprobe.apiimpl.providers.HarvestInfoTools;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class TheOneProbeTest {
    private static final String NAME = "{*n*}", MOD = "{*m*}ArchitectureCraft: Renovated";
    private static final IBlockState STONE = Blocks.field_150348_b.func_176223_P(), PLANKS = Blocks.field_150344_f.func_176223_P();
    private final World w = new World(false);

    private List<String> probe(ProbeMode mode) {
        return TheOneProbe.probeBlock(w, POS, new EntityPlayer(w), mode).lines;
    }

    @Test
    public void theOneProbe() {
        place(w, EnumShape.ROOF_TILE, PLANKS);
        ProbeInfo info = TheOneProbe.probeBlock(w, POS, new EntityPlayer(w), ProbeMode.NORMAL);
        assertEquals("Roof Tile: Oak Wood Planks", info.items.get(0).func_82833_r());
        // In NORMAL mode a plank roof tile shows exactly four lines: name, mod, tool and harvest
        // level.
        assertEquals(Arrays.asList(NAME + "Roof Tile: Oak Wood Planks", MOD, "{*l*}Tool: {*i*}axe", "{*l*}Level: {*i*}0"), info.lines);
    }

    @Test
    public void secondaryMaterialAndLightLines() {
        glassSecondary(place(w, EnumShape.ROOF_TILE, GLOW));
        // The secondary material and light lines follow the name and mod lines, at indexes 2 and
        // 3.
        assertEquals(Arrays.asList("Secondary material: Glass", "Light: 15"), probe(ProbeMode.NORMAL).subList(2, 4));
    }

    @Test
    public void extendedConnectionsAndTextureOrientation() {
        TileShape te = place(w, EnumShape.FENCE, STONE);
        w.func_180501_a(POS.func_177972_a(EnumFacing.NORTH), STONE, 3);
        w.func_180501_a(POS.func_177972_a(EnumFacing.EAST), STONE, 3);
        // Connections are hidden in NORMAL mode; in EXTENDED they add the line at index 4.
        assertEquals(4, probe(ProbeMode.NORMAL).size());
        assertEquals(Arrays.asList("Connects to: North, East"), probe(ProbeMode.EXTENDED).subList(4, 5));
        // The flip is toggled once at i = 2 and never reset. Rotation 0 with the flip gives
        // "mirrored", and rotation 1 at i = 3 gives "turned 90 degrees and mirrored"; rotation 3
        // without the flip gives 270.
        String[] texture = {null, "Texture turned 270 degrees", "Texture mirrored", "Texture turned 90 degrees and mirrored"};
        for (int i = 0; i < 4; i++) {
            te.setTexRot(new int[] {0, 3, 0, 1}[i]);
            if (i == 2) te.toggleTexFlip();
            List<String> lines = probe(ProbeMode.EXTENDED);
            // A missing sixth line counts as null, which is what i = 0 expects.
            assertEquals(texture[i], lines.size() > 5 ? lines.get(5) : null);
        }
    }

    @Test
    public void modNamePerProbeConfig() {
        place(w, EnumShape.ROOF_TILE, PLANKS);
        IProbeConfigProvider setting = new IProbeConfigProvider() {
            public void getProbeConfig(IProbeConfig c, EntityPlayer p, World w, Entity e, IProbeHitEntityData d) {}

            public void getProbeConfig(IProbeConfig c, EntityPlayer p, World w, IBlockState s, IProbeHitData d) {
                c.showModName(ConfigMode.EXTENDED);
            }
        };
        // The provider goes in at index 0 and is removed in finally, so other tests see the list
        // as before.
        TheOneProbe.CONFIG_PROVIDERS.add(0, setting);
        try {
            assertFalse(probe(ProbeMode.NORMAL).contains(MOD));
        } finally {
            TheOneProbe.CONFIG_PROVIDERS.remove(setting);
        }
    }

    @Test
    public void toolLineWhenHarvestHelperFails() {
        HarvestInfoTools.broken = true;
        try {
            TileShape te = place(w, EnumShape.ROOF_TILE, STONE);
            // With the flag set, one plain tool line replaces the two tagged tool and level lines
            // seen in theOneProbe().
            assertEquals(Arrays.asList(NAME + "Roof Tile: Stone", MOD, "Tool: Pickaxe (level 0)"), probe(ProbeMode.NORMAL));
            te.readFromItemStack(EnumShape.ROOF_TILE.kind.newStack(EnumShape.ROOF_TILE, PLANKS, 1));
            // After the base changes to planks, only the name and mod lines are left.
            assertEquals(2, probe(ProbeMode.NORMAL).size());
        } finally {
            HarvestInfoTools.broken = false;
        }
    }
}

/*
 * Checks the mod's config: values loaded from a file, system property overrides read on each
 * query, file writes only on save or when defaults are missing, and the mod list config screen
 * whose Done button saves, reloads renderers and clears cached lookups. keep captures
 * ArchitectureConfig's three static fields before each test and restore writes them back
 * afterwards, so a test may null them or load another file freely. Each config file is written
 * into a fresh JUnit temporary folder inside a "general" block.
 */
package com.dorvalix.architecture;

import static com.dorvalix.architecture.common.ArchitectureConfig.*;
import static org.junit.Assert.*;

import com.demonica.celeritas.api.shader.ShaderProviderHolder;
import com.dorvalix.architecture.client.render.MaterialOverlay;
import com.dorvalix.architecture.common.ArchitectureConfig;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.*;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class ConfigTest {
    /**
     * O names the system property that overrides the overlay option, and OFF is the file line
     * turning that option off; S is the shader material ids line without its value, so tests
     * append "true" or "false".
     */
    private static final String O = "architecturecraft.overlays", OFF = "B:\"Overlay layer\"=false";
    private static final String S = "B:\"Shader material ids\"=";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The game's render global; tests compare its loadRendererCalls before and after an action to
     * count renderer reloads.
     */
    private final RenderGlobal rg = Minecraft.func_71410_x().field_71438_f;
    private Object[] kept;

    // Swaps ArchitectureConfig's static state (config and both properties), returning the old one.
    private static Object[] swap(Object[] set) throws Exception {
        String[] names = {"config", "overlays", "shaderMaterialIds"};
        Object[] old = new Object[3];
        for (int i = 0; i < 3; i++) {
            Field f = ArchitectureConfig.class.getDeclaredField(names[i]);
            f.setAccessible(true);
            old[i] = f.get(null);
            // With set null the fields are only read; names fixes the array order, so passing a
            // returned array back restores each field in place.
            if (set != null) f.set(null, set[i]);
        }
        return old;
    }

    @Before
    public void keep() throws Exception {
        kept = swap(null);
    }

    @After
    public void restore() throws Exception {
        swap(kept);
        // System properties outlive a test, so both override properties are cleared here or they
        // would leak into the next test.
        System.clearProperty(O);
        System.clearProperty("architecturecraft.shaderIds");
    }

    /**
     * Always the same path, a.cfg; with no lines the file is not created, so load sees a missing
     * file, while file(OFF) writes "general {\nB:\"Overlay layer\"=false\n}\n".
     */
    private File file(String... lines) throws Exception {
        File f = new File(tmp.getRoot(), "a.cfg");
        if (lines.length > 0) Files.write(f.toPath(), ("general {\n" + String.join("\n", lines) + "\n}\n").getBytes());
        return f;
    }

    /** The mod list's config button. */
    private static GuiConfig screen() {
        IModGuiFactory f = FMLClientHandler.instance().getGuiFactoryFor(Loader.getIndexedModList().get("architecturecraft"));
        assertTrue(f.hasConfigGui());
        return (GuiConfig) f.createConfigGui(null);
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Test
    public void configOptions() throws Exception {
        File f = file(OFF, S + "true");
        // File values replace the defaults; the properties set next then win over those values on
        // each read without touching the stored property.
        load(f);
        assertFalse(overlays());
        assertTrue(shaderMaterialIds());
        System.setProperty(O, "true");
        System.setProperty("architecturecraft.shaderIds", "false");
        assertTrue(overlays());
        assertFalse(shaderMaterialIds());
        // The saved text follows the property object, not the "false" override still in force.
        getShaderMaterialIds().set(false);
        ArchitectureConfig.save();
        assertTrue(read(f).contains(S + "false"));
    }

    @Test
    public void overrideTextAndBeforeLoad() throws Exception {
        // With all three fields null, overlays() still answers true and save() returns without
        // error.
        swap(new Object[3]);
        assertTrue(overlays());
        ArchitectureConfig.save();
        load(file(OFF));
        // Only text equal to "false" ignoring case turns overlays off: "FALSE" gives false, while
        // "0" gives true even though the loaded file says false.
        for (String s : new String[] {"FALSE", "0"}) {
            System.setProperty(O, s);
            assertEquals(s, !s.equalsIgnoreCase("false"), overlays());
        }
    }

    @Test
    public void fileCreatedAndSavedOnlyWhenChanged() throws Exception {
        File f = file();
        load(f);
        // A missing file is created and filled with both defaults.
        assertTrue(read(f).contains("B:\"Overlay layer\"=true") && read(f).contains(S + "true"));
        // Rewrites the same a.cfg with both options off; loading leaves its text byte for byte as
        // written, so nothing is saved when no value changed.
        load(file(OFF, S + "false"));
        assertEquals("general {\n" + OFF + "\n" + S + "false\n}\n", read(f));
    }

    @Test
    public void configScreen() throws Exception {
        File f = file();
        load(f);
        GuiConfig gui = screen();
        List<IConfigElement> els = gui.configElements;
        // Exactly two entries, overlays first, then shader material ids.
        assertEquals(Arrays.asList(OVERLAYS, SHADER_MATERIAL_IDS), Arrays.asList(els.get(0).getName(), els.get(1).getName()));
        assertEquals(2, els.size());
        // A shape whose shader pack id changes after it was first stamped, and a block whose overlay
        // sprite appears after its first lookup: only cleared caches see either.
        World w = new World(false);
        Block lit = ChunkRenderTest.litShape(w);
        ShaderProviderHolder.active = true;
        try {
            // With the shader provider active the stamp gives 77; redefining it to 78 next is not
            // seen until caches are cleared.
            assertEquals(77, ChunkRenderTest.stamped(w).getBlockStateId());
            ShaderProviderHolder.getProvider().define(lit, 0, 78);
            Block b = new Block(Material.field_151576_e).setRegistryName("architecturecrafttest", "cfg");
            ForgeRegistries.BLOCKS.register(b);
            assertNull(MaterialOverlay.overlayFor(null, null, b.func_176223_P()));
            Minecraft.func_71410_x().func_147117_R().func_174942_a(new ResourceLocation("architecturecrafttest:blocks/cfg_bloom"));
            // Registering the sprite after the first lookup still gives null, because that first
            // miss is cached.
            assertNull(MaterialOverlay.overlayFor(null, null, b.func_176223_P()));
            els.get(1).set(false);
            int reloads = rg.loadRendererCalls;
            // The Done button, id 2000, must save the file, reload renderers exactly once and
            // clear both caches, so the overlay now appears and, with shader ids forced on, the
            // stamp reads 78.
            gui.func_146284_a(new GuiButton(2000, 0, 0, "Done"));
            assertTrue(read(f).contains(S + "false"));
            assertEquals(reloads + 1, rg.loadRendererCalls);
            assertNotNull(MaterialOverlay.overlayFor(null, null, b.func_176223_P()));
            System.setProperty("architecturecraft.shaderIds", "true");
            assertEquals(78, ChunkRenderTest.stamped(w).getBlockStateId());
        } finally {
            // Reset in finally so later tests never run with the provider active.
            ShaderProviderHolder.active = false;
        }
    }

    @Test
    public void configScreenBeforeLoadAndOtherModsEvent() throws Exception {
        swap(new Object[3]);
        // Before load the screen has no elements.
        assertTrue(screen().configElements.isEmpty());
        File f = file();
        load(f);
        getOverlays().set(false);
        int reloads = rg.loadRendererCalls;
        // A change event for another mod id must neither reload renderers nor save the unsaved
        // overlay change.
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("othermod", null, false, false));
        assertEquals(reloads, rg.loadRendererCalls);
        assertFalse(read(f).contains(OFF));
    }
}

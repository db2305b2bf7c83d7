/*
 * One start-up check that the mod is wired into the running game. It covers the config file's
 * keys, the block, items and tile entity registered under architecturecraft ids, the client proxy,
 * textures found in the atlas, custom item renderers, TheOneProbe providers, the class
 * transformers and their order, and the handlers for config change, highlight drawing and chunk
 * baking. Every assertion reads a global registry or the shared Minecraft instance, so it depends
 * on state built before the test runs.
 */
package com.dorvalix.architecture;

import static org.junit.Assert.*;

import com.dorvalix.architecture.client.proxy.ClientProxy;
import com.dorvalix.architecture.common.*;
import com.dorvalix.architecture.common.tile.TileShape;
import java.io.File;
import java.nio.file.Files;
import java.util.stream.Collectors;
import mcjty.theoneprobe.TheOneProbe;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.World;
import net.minecraftforge.client.event.DrawBlockHighlightEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.registry.*;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class StartTest {
    @Test
    public void start() throws Exception {
        // The config file is read under the directory named by the GameRunner.RUN system property.
        String cfg = new String(Files.readAllBytes(new File(System.getProperty(GameRunner.RUN), "config/architecturecraft.cfg").toPath()));
        assertTrue(cfg.contains("\"Overlay layer\"=") && cfg.contains("\"Shader material ids\"="));
        ArchitectureContent c = ArchitectureMod.CONTENT;
        assertSame(c.blockShape, Block.func_149684_b("architecturecraft:shape"));
        Item[] items = {c.itemShape, c.itemPaintbrush, c.itemHashBrown};
        String[] names = {"shape", "paintbrush", "hash_brown"};
        // items and names pair by index.
        for (int i = 0; i < 3; i++) assertSame(items[i], ForgeRegistries.ITEMS.getValue(new ResourceLocation("architecturecraft", names[i])));
        assertSame(TileShape.class, GameRegistry.TILE_ENTITIES.get(new ResourceLocation("architecturecraft:shape")));
        assertTrue(ArchitectureMod.PROXY instanceof ClientProxy);
        for (String s : new String[] {"architecturecraft:blocks/walrus2", "architecturecraft:items/hash_brown"})
            assertEquals(s, Minecraft.func_71410_x().func_147117_R().func_110572_b(s).func_94215_i());
        // Each item must have a renderer of its own rather than the field_147719_a instance.
        assertNotSame(TileEntityItemStackRenderer.field_147719_a, c.itemShape.getTileEntityItemStackRenderer());
        assertNotSame(TileEntityItemStackRenderer.field_147719_a, c.itemHashBrown.getTileEntityItemStackRenderer());
        // The three lists' string forms are joined so one contains check can find each provider by
        // simple name followed by @, as Object.toString prints, inside a top package.
        String top = "" + TheOneProbe.PROVIDERS + TheOneProbe.OVERRIDES + TheOneProbe.CONFIG_PROVIDERS;
        for (String s : new String[] {"ShapeProbeInfoProvider@", "ShapeDisplayOverride@", "ShapeProbeConfigProvider@"})
            assertTrue(s, top.contains(".top." + s));
        // Comparing the whole list string checks the count and the order: exactly these two
        // transformers, Pulsar's first.
        assertEquals("[PulsarShapeTransformer, ChunkRenderTransformer]", Launch.classLoader.getTransformers().stream()
                .map(t -> t.getClass().getSimpleName()).collect(Collectors.toList()).toString());
        // The handlers: ClientConfigEvents reloads the renderers, PreviewRenderer draws, the block renderer bakes.
        RenderGlobal rg = Minecraft.func_71410_x().field_71438_f;
        int reloads = rg.loadRendererCalls;
        // A config change posted for MOD_ID must reload the renderers exactly once.
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(ArchitectureMod.MOD_ID, null, false, false));
        assertEquals(reloads + 1, rg.loadRendererCalls);
        World w = new World(false);
        BlockPos floor = new BlockPos(0, 63, 0);
        w.func_180501_a(floor, Blocks.field_150348_b.func_176223_P(), 3);
        EntityPlayer p = new EntityPlayer(w);
        p.func_184611_a(EnumHand.MAIN_HAND, c.itemShape.func_190903_i());
        // The count starts at 0 here, so a positive count proves the event drew, even with a null
        // renderer in the event.
        Tessellator.func_178181_a().lastDrawnCount = 0;
        MinecraftForge.EVENT_BUS.post(new DrawBlockHighlightEvent(null, p, new RayTraceResult(new Vec3d(.5, 64, .5), EnumFacing.UP, floor), 0, 0));
        assertTrue(Tessellator.func_178181_a().lastDrawnCount > 0);
        c.itemShape.func_180614_a(p, w, floor, EnumHand.MAIN_HAND, EnumFacing.UP, .5f, 1f, .5f);
        // The rebuild covers only the block above the floor, where the shape was placed, and its
        // SOLID layer must hold data.
        assertTrue(RenderChunk.rebuild(w, floor.func_177984_a(), floor.func_177984_a()).get(BlockRenderLayer.SOLID).func_178989_h() > 0);
    }
}

// Stand-in for Minecraft 1.12.2: the client's main class; starts the game and plays one short scene.
package net.minecraft.client.main;

import java.io.File;
import java.util.Map;
import mcjty.theoneprobe.TheOneProbe;
import mcjty.theoneprobe.api.ProbeMode;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.client.event.DrawBlockHighlightEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Main {
    /** The game's start: FML's mod lifecycle, once; a world with a stone floor and a player on it. */
    public static synchronized void start(File runDir) {
        Loader.loadMods(runDir);
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e != null) return;
        mc.field_71441_e = new World(false);
        for (int x = -4; x <= 4; x++)
            for (int z = -4; z <= 4; z++) mc.field_71441_e.func_180501_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P(), 3);
        mc.field_71439_g = new EntityPlayer(mc.field_71441_e);
        mc.field_71439_g.func_70107_b(0.5, 64, 3.5);
        mc.field_71439_g.field_70177_z = 180; // facing north
    }

    /** The stacks of one item in its creative tab, as the creative inventory lists them. */
    public static NonNullList<ItemStack> creativeStacks(Item item) {
        NonNullList<ItemStack> out = NonNullList.func_191196_a();
        item.func_150895_a(item.func_77640_w(), out);
        return out;
    }

    /** The player right-clicks the top of the block below {@code pos} holding {@code stack}. */
    public static void place(ItemStack stack, BlockPos pos) {
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        // Calls the item directly, skipping the interaction controller and Forge click events that
        // a real right-click goes through.
        stack.func_77973_b().func_180614_a(player, player.func_130014_f_(), pos.func_177977_b(), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5f, 1f, 0.5f);
    }

    /**
     * Unlike the real entry point, which parses launch options and runs the game loop, this takes
     * only an optional run directory and returns after one scripted scene.
     */
    public static void main(String[] args) {
        start(new File(args.length > 0 ? args[0] : "run"));
        Minecraft mc = Minecraft.func_71410_x();
        World world = mc.field_71441_e;
        Item shapes = ForgeRegistries.ITEMS.getValue(new ResourceLocation("architecturecraft:shape"));
        int x = -4;
        NonNullList<ItemStack> listed = creativeStacks(shapes);
        for (int n = 0; n < listed.size() && x <= 4; n++) {
            String name = listed.get(n).func_82833_r();
            if (!name.startsWith("Fence") && !name.startsWith("Roof Tile") && !name.startsWith("Walrus")) continue;
            for (int i = 0; i < (name.startsWith("Fence") ? 2 : 1); i++, x++) {
                place(creativeStacks(shapes).get(n), new BlockPos(x, 64, 0));
                System.out.println("placed " + name + " at " + x + ",64,0");
            }
            x++;
        }
        Map<BlockRenderLayer, BufferBuilder> chunk = RenderChunk.rebuild(world, new BlockPos(-4, 63, -4), new BlockPos(4, 64, 4));
        for (Map.Entry<BlockRenderLayer, BufferBuilder> e : chunk.entrySet())
            System.out.println("chunk layer " + e.getKey() + ": " + e.getValue().func_178989_h() + " vertices");
        BlockPos probed = new BlockPos(-4, 64, 0);
        System.out.println("probe of the roof tile at -4,64,0:");
        for (String line : TheOneProbe.probeBlock(world, probed, mc.field_71439_g, ProbeMode.EXTENDED).lines) System.out.println("  " + line);
        mc.field_71439_g.func_184611_a(EnumHand.MAIN_HAND, creativeStacks(shapes).get(0));
        RayTraceResult look = new RayTraceResult(new Vec3d(0.5, 64, 2.5), EnumFacing.UP, new BlockPos(0, 63, 2));
        MinecraftForge.EVENT_BUS.post(new DrawBlockHighlightEvent(mc.field_71438_f, mc.field_71439_g, look, 0, 0f));
        System.out.println("placement preview: " + Tessellator.func_178181_a().lastDrawnCount + " vertices");
    }
}

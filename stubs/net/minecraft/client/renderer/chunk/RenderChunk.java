// Stand-in for Minecraft 1.12.2: the chunk builder, one BLOCK buffer per render layer.
package net.minecraft.client.renderer.chunk;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.init.Blocks;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.client.ForgeHooksClient;

public class RenderChunk {
    /**
     * Static here; the game rebuilds through a chunk instance into shared per-layer buffers.
     */
    public static Map<BlockRenderLayer, BufferBuilder> rebuild(IBlockAccess world, BlockPos from, BlockPos to) {
        Map<BlockRenderLayer, BufferBuilder> out = new EnumMap<>(BlockRenderLayer.class);
        BlockRendererDispatcher d = Minecraft.func_71410_x().func_175602_ab();
        for (BlockRenderLayer layer : BlockRenderLayer.values()) {
            ForgeHooksClient.setRenderLayer(layer);
            BufferBuilder b = new BufferBuilder(2048);
            // Vertices stay in world coordinates; the game first sets a translation to minus the
            // chunk origin.
            b.func_181668_a(7, DefaultVertexFormats.field_176600_a);
            for (int x = from.func_177958_n(); x <= to.func_177958_n(); x++)
                for (int y = from.func_177956_o(); y <= to.func_177956_o(); y++)
                    for (int z = from.func_177952_p(); z <= to.func_177952_p(); z++) {
                        BlockPos p = new BlockPos(x, y, z);
                        IBlockState s = world.func_180495_p(p);
                        if (s.func_177230_c() != Blocks.field_150350_a && s.func_177230_c().canRenderInLayer(s, layer)) d.func_175018_a(s, p, world, b);
                    }
            b.func_178977_d();
            out.put(layer, b);
        }
        ForgeHooksClient.setRenderLayer(null);
        return out;
    }
}

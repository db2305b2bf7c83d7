/*
 * Keeps the client's model cache and the block-to-renderer table, and connects both kinds of
 * custom renderer to the game's drawing. Blocks are drawn from renderChunkBlock, which the patched
 * block dispatcher calls while a chunk is built. Items are drawn through a
 * TileEntityItemStackRenderer attached to each item, which fills the Tessellator with quads.
 * ClientProxy fills the table during pre-initialisation, and the static hook reads it afterwards
 * through ClientProxy.RENDERING_MANAGER.
 */
package com.dorvalix.architecture.client.render;

import com.dorvalix.architecture.client.proxy.ClientProxy;
import com.dorvalix.architecture.client.render.model.IArchitectureModel;
import com.dorvalix.architecture.client.render.model.OBJSONModel;
import com.dorvalix.architecture.client.render.target.RenderTargetBase;
import com.dorvalix.architecture.client.render.target.RenderTargetWorld;
import com.dorvalix.architecture.common.helpers.Trans3;
import com.dorvalix.architecture.common.helpers.Vector3;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.client.MinecraftForgeClient;

/** Models, the custom renderers of blocks and items, and the chunk render hook's entry. */
public class RenderingManager {
    /**
     * computeIfAbsent loads each name once. A load that returns null is not stored, so the next
     * call for that name tries again.
     */
    private final Map<String, IArchitectureModel> models = new ConcurrentHashMap<>();
    private final Map<Block, ICustomRenderer> blockRenderers = new HashMap<>();

    public IArchitectureModel getModel(String name) {
        // The name is appended as given, with no extension added, to the models resource folder.
        return models.computeIfAbsent(name, n -> OBJSONModel.fromResource("/assets/architecturecraft/models/" + n));
    }

    public void addBlockRenderer(Block block, ICustomRenderer renderer) {
        // A later call for the same block replaces the earlier renderer.
        blockRenderers.put(block, renderer);
    }

    public void addItemRenderer(Item item, ICustomRenderer renderer) {
        // The wrapper is kept by the item alone, so this manager holds no record of item
        // renderers.
        item.setTileEntityItemStackRenderer(new ItemRenderer(renderer));
    }

    /** Called by the patched BlockRendererDispatcher.renderBlock before it returns. */
    public static boolean renderChunkBlock(boolean result, IBlockState state, BlockPos pos, IBlockAccess world, BufferBuilder buffer) {
        // The lookup is by the state's block, so every state of a registered block takes the
        // custom path.
        ICustomRenderer renderer = ClientProxy.RENDERING_MANAGER.blockRenderers.get(state.func_177230_c());
        // Blocks without a custom renderer return the game's result untouched.
        if (renderer == null) return result;
        RenderTargetWorld target = new RenderTargetWorld(world, pos, buffer, null);
        // The layer being baked is passed on so the renderer can skip materials that belong to
        // other layers.
        renderer.renderBlock(world, pos, state, target, MinecraftForgeClient.getRenderLayer(), Trans3.blockCenter(pos));
        // The non-short-circuit OR always calls target.end(), and a true from either side is kept.
        return result | target.end();
    }

    /** Draws an item's custom renderer into the Tessellator, in the item's 0..1 space. */
    private static class ItemRenderer extends TileEntityItemStackRenderer {
        private final ICustomRenderer renderer;

        ItemRenderer(ICustomRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public void func_192838_a(ItemStack stack, float partialTicks) {
            Tessellator tess = Tessellator.func_178181_a();
            BufferBuilder buff = tess.func_178180_c();
            // The vertex format must accept position, colour, texture and normal in the order
            // rawAddVertex writes them.
            buff.func_181668_a(7, DefaultVertexFormats.field_176599_b);
            RenderTargetBase target = new RenderTargetBase(0, 0, 0, null) {
                {
                    // The batch holds quads, so a triangle repeats its last vertex to fill the
                    // fourth slot.
                    expandTrianglesToQuads = true;
                }

                @Override
                protected void rawAddVertex(Vector3 p, double u, double v) {
                    // The normal written is the one last passed to setNormal, so it is shared by
                    // every vertex of the face.
                    buff.func_181662_b(p.x, p.y, p.z).func_181666_a(r(), g(), b(), a()).func_187315_a(u, v)
                            .func_181663_c((float) normal.x, (float) normal.y, (float) normal.z).func_181675_d();
                }
            };
            // A half-block offset moves the model's block-centred coordinates into the item's 0..1
            // space.
            renderer.renderItemStack(stack, target, new Trans3(0.5, 0.5, 0.5));
            // Closes any face still open before the batch is drawn.
            target.finish();
            tess.func_78381_a();
        }
    }
}

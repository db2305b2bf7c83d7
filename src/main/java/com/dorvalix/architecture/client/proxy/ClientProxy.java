/*
 * Sets up the client during pre-initialisation. It registers the preview renderer, the config
 * listener and this proxy on the Forge event bus, sends the shape block and the shape and hash
 * brown items to their custom renderers, and serves models from the rendering manager's cache.
 * Both static fields are shared across the client; RenderingManager's chunk hook reads
 * RENDERING_MANAGER directly.
 */
package com.dorvalix.architecture.client.proxy;

import com.dorvalix.architecture.client.ClientConfigEvents;
import com.dorvalix.architecture.client.render.PreviewRenderer;
import com.dorvalix.architecture.client.render.RenderingManager;
import com.dorvalix.architecture.client.render.item.RenderHashBrown;
import com.dorvalix.architecture.client.render.model.IArchitectureModel;
import com.dorvalix.architecture.client.render.shape.ShapeRenderDispatch;
import com.dorvalix.architecture.common.ArchitectureContent;
import com.dorvalix.architecture.common.ArchitectureMod;
import com.dorvalix.architecture.common.CommonProxy;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ClientProxy extends CommonProxy {
    /**
     * One dispatcher instance serves both the shape block and the shape item.
     */
    public static final ShapeRenderDispatch SHAPE_RENDER_DISPATCHER = new ShapeRenderDispatch();
    public static final RenderingManager RENDERING_MANAGER = new RenderingManager();

    @Override
    public void preInit() {
        MinecraftForge.EVENT_BUS.register(PreviewRenderer.class);
        MinecraftForge.EVENT_BUS.register(new ClientConfigEvents());
        // The instance is registered, not the class, because onTextureStitch is an instance
        // method.
        MinecraftForge.EVENT_BUS.register(this);
        // ArchitectureMod.preInit registers CONTENT before it calls this, so the block and items
        // handed over here are already registered.
        ArchitectureContent c = ArchitectureMod.CONTENT;
        RENDERING_MANAGER.addBlockRenderer(c.blockShape, SHAPE_RENDER_DISPATCHER);
        RENDERING_MANAGER.addItemRenderer(c.itemShape, SHAPE_RENDER_DISPATCHER);
        RENDERING_MANAGER.addItemRenderer(c.itemHashBrown, new RenderHashBrown());
    }

    /** Sprites that no block model names. */
    @SubscribeEvent
    public void onTextureStitch(TextureStitchEvent.Pre e) {
        e.getMap().func_174942_a(new ResourceLocation("architecturecraft", "blocks/walrus2"));
        e.getMap().func_174942_a(RenderHashBrown.TEXTURE);
    }

    @Override
    public IArchitectureModel getModel(String name) {
        // CommonProxy reads the resource again on every call; this returns the cached model
        // instead.
        return RENDERING_MANAGER.getModel(name);
    }
}

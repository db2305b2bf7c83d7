package com.dorvalix.architecture.client;

import com.dorvalix.architecture.client.render.MaterialOverlay;
import com.dorvalix.architecture.common.ArchitectureConfig;
import com.dorvalix.architecture.compat.demonica.ShaderMaterialIds;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Client-only handler for config-screen saves. Clears the render-time caches
 * that depend on config.
 */
public final class ClientConfigEvents {

    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        // This event fires for every mod's config screen; only this mod's id saves and clears
        // caches.
        if (!"architecturecraft".equals(event.getModID())) {
            return;
        }
        ArchitectureConfig.save();
        // Caches are cleared before the renderer reload below, so rebuilt chunks look up overlays
        // and shader ids afresh under the new settings.
        MaterialOverlay.clearCache();
        ShaderMaterialIds.clearCache();

        // Reload the world renderers so the new settings take effect.
        Minecraft.func_71410_x().field_71438_f.func_72712_a();
    }
}

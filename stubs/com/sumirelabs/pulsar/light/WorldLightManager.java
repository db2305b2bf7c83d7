// Stand-in for Pulsar: a world's light manager.
package com.sumirelabs.pulsar.light;

import com.sumirelabs.pulsar.rgb.RgbContextualLightManager;
import net.minecraft.world.World;

/**
 * Wraps one RgbContextualLightManager for its world.
 */
public class WorldLightManager {
    private final RgbContextualLightManager rgb;
    public WorldLightManager(World world) { rgb = new RgbContextualLightManager(world); }
    public RgbContextualLightManager rgbContextualLight() { return rgb; }
}

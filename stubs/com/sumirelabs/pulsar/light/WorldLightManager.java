// Stand-in for Pulsar: a world's light manager.
package com.sumirelabs.pulsar.light;

import com.sumirelabs.pulsar.rgb.RgbContextualLightManager;

public class WorldLightManager {
    private final RgbContextualLightManager rgb = new RgbContextualLightManager();
    public RgbContextualLightManager rgbContextualLight() { return rgb; }
}

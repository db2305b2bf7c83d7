// Stand-in for Pulsar: records positions asked to resample their RGB light.
package com.sumirelabs.pulsar.rgb;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.math.BlockPos;

public class RgbContextualLightManager {
    public final List<BlockPos> requested = new ArrayList<>();
    public void request(int x, int y, int z) { requested.add(new BlockPos(x, y, z)); }
}

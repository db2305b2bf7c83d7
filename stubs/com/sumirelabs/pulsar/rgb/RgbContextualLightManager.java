// Stand-in for Pulsar: resamples a position's RGB light from its world, keeping what a block emits and transmits there.
package com.sumirelabs.pulsar.rgb;

import com.sumirelabs.pulsar.api.PositionalColoredLightSource;
import com.sumirelabs.pulsar.api.PositionalColoredTranslucency;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class RgbContextualLightManager {
    private final World world;
    /** 4-bit-per-channel words sampled per position, from blocks that carry Pulsar's interfaces. */
    public final Map<BlockPos, Integer> emitted = new HashMap<>(), transmitted = new HashMap<>();

    public RgbContextualLightManager(World world) { this.world = world; }

    public void request(int x, int y, int z) {
        BlockPos p = new BlockPos(x, y, z);
        IBlockState s = world.func_180495_p(p);
        Block b = s.func_177230_c();
        emitted.remove(p);
        transmitted.remove(p);
        if (b instanceof PositionalColoredLightSource) emitted.put(p, ((PositionalColoredLightSource) b).getColoredLightEmission(world, p, s));
        if (b instanceof PositionalColoredTranslucency) transmitted.put(p, ((PositionalColoredTranslucency) b).getColoredTransmittance(world, p, s));
    }
}

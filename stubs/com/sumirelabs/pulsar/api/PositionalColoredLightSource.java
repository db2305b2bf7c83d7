// Stand-in for Pulsar: a block emitting coloured light by position.
package com.sumirelabs.pulsar.api;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface PositionalColoredLightSource {
    /** 4-bit-per-channel RGB emission word. */
    int getColoredLightEmission(IBlockAccess world, BlockPos pos, IBlockState state);
}

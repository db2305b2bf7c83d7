// Stand-in for Pulsar: a block filtering coloured light by position.
package com.sumirelabs.pulsar.api;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface PositionalColoredTranslucency {
    /** 4-bit-per-channel RGB transmittance word. */
    int getColoredTransmittance(IBlockAccess world, BlockPos pos, IBlockState state);
}

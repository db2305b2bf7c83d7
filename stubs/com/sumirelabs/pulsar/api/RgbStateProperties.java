// Stand-in for Pulsar: per-block colour and filter words from a plain table.
package com.sumirelabs.pulsar.api;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

public final class RgbStateProperties {
    public static final Map<Block, Integer> TABLE = new HashMap<>();

    /** Word = colour (12 bits) | filter (12 bits) << 12. */
    public static void define(Block block, int colour12, int filter12) {
        TABLE.put(block, colour12 & 0xfff | (filter12 & 0xfff) << 12);
    }

    /** The block's word; 0 when unknown. */
    public static int of(IBlockState state) {
        Integer w = TABLE.get(state.func_177230_c());
        return w == null ? 0 : w;
    }
    public static int color(int word) { return word & 0xfff; }
    public static int filter(int word) { return word >> 12 & 0xfff; }
}

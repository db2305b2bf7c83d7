// Stand-in for Minecraft 1.12.2: block colour handlers by block.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockColors {
    /**
     * Starts empty; the game's BlockColors.init registers vanilla tints such as grass and leaves.
     */
    private final Map<Block, IBlockColor> handlers = new HashMap<>();

    public void func_186722_a(IBlockColor handler, Block... blocks) {
        for (Block b : blocks) handlers.put(b, handler);
    }

    public int func_186724_a(IBlockState state, IBlockAccess world, BlockPos pos, int tintIndex) {
        IBlockColor h = handlers.get(state.func_177230_c());
        return h == null ? -1 : h.func_186720_a(state, world, pos, tintIndex);
    }
}

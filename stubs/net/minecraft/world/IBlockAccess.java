// Stand-in for Minecraft 1.12.2: read access to blocks.
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public interface IBlockAccess {
    IBlockState func_180495_p(BlockPos p);
    TileEntity func_175625_s(BlockPos p);
    boolean func_175623_d(BlockPos p);
    int func_175626_b(BlockPos p, int lightValue);
}

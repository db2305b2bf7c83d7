// Stand-in for Minecraft 1.12.2: the item that places a block.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block b) { field_150939_a = b; }
    public String func_77667_c(ItemStack s) { return field_150939_a.func_149739_a(); }

    public EnumActionResult func_180614_a(EntityPlayer pl, World w, BlockPos p, EnumHand h, EnumFacing f, float x, float y, float z) {
        // Only air is treated as replaceable and placement permission goes unchecked, unlike the
        // game's canPlayerEdit and mayPlace checks.
        if (!w.func_175623_d(p)) p = p.func_177972_a(f);
        ItemStack s = pl.func_184586_b(h);
        if (s.func_190926_b()) return EnumActionResult.FAIL;
        IBlockState st = field_150939_a.getStateForPlacement(w, p, f, x, y, z, func_77647_b(s.func_77952_i()), pl, h);
        if (!placeBlockAt(s, pl, w, p, f, x, y, z, st)) return EnumActionResult.FAIL;
        s.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }

    public boolean placeBlockAt(ItemStack s, EntityPlayer pl, World w, BlockPos p, EnumFacing f, float x, float y, float z, IBlockState n) {
        return w.func_180501_a(p, n, 11);
    }
}

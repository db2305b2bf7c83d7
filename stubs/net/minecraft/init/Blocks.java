// Stand-in for Minecraft 1.12.2: the vanilla blocks, registered as the game does.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.*;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Only five blocks, as plain Block or Clear rather than game classes such as BlockStone.
 */
public class Blocks {
    public static final Block field_150350_a = reg("air", "air", new Clear(Material.field_151579_a) {
        public EnumBlockRenderType func_149645_b(IBlockState s) { return EnumBlockRenderType.INVISIBLE; }
    });
    public static final Block field_150348_b = reg("stone", "stone.stone", new Block(Material.field_151576_e));
    public static final Block field_150344_f = reg("planks", "wood.oak", new Block(Material.field_151575_d));
    public static final Block field_150359_w = reg("glass", "glass", new Clear(Material.field_151592_s) {
        public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }
    });
    public static final Block field_150426_aN = reg("glowstone", "lightgem", new Block(Material.field_151592_s).func_149715_a(1));

    static {
        field_150348_b.setHarvestLevel("pickaxe", 0);
        field_150344_f.setHarvestLevel("axe", 0);
    }

    /**
     * Registers on class load; the game registers in Block.registerBlocks and only looks blocks up
     * here.
     */
    static Block reg(String name, String unlocalized, Block b) {
        ForgeRegistries.BLOCKS.register(b.setRegistryName("minecraft", name).func_149663_c(unlocalized));
        // Every block but air gets its item, as the game does.
        if (!name.equals("air")) ForgeRegistries.ITEMS.register(new ItemBlock(b).setRegistryName("minecraft", name));
        return b;
    }

    static class Clear extends Block {
        Clear(Material m) { super(m); }
        public boolean func_149662_c(IBlockState s) { return false; }
        public boolean func_149686_d(IBlockState s) { return false; }
    }
}

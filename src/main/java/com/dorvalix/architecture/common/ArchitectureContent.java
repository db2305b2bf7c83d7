/*
 * Holds the mod's block, its three items and the creative tab, and registers them with Forge in
 * register(). The block is built before the shape item, which takes it in its constructor.
 * ArchitectureMod keeps one instance, created when that class loads, and its preInit calls
 * register before the proxy's setup.
 */
package com.dorvalix.architecture.common;

import com.dorvalix.architecture.common.block.BlockShape;
import com.dorvalix.architecture.common.item.ItemArchitecture;
import com.dorvalix.architecture.common.item.ItemPaintbrush;
import com.dorvalix.architecture.common.shape.ItemShape;
import com.dorvalix.architecture.common.tile.TileShape;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** The mod's block, items and tile entity. */
public class ArchitectureContent {
    private static final String MOD_ID = ArchitectureMod.MOD_ID;

    /**
     * The tab icon reads ArchitectureMod.CONTENT only when asked, because this static tab is
     * created while that field is still being initialised.
     */
    public static final CreativeTabs SHAPE_TAB = new CreativeTabs(MOD_ID) {
        @Override
        public ItemStack func_78016_d() {
            return ArchitectureMod.CONTENT.itemShape.func_190903_i();
        }
    };

    public final BlockShape blockShape = new BlockShape();
    public final ItemShape itemShape = new ItemShape(blockShape);
    public final ItemPaintbrush itemPaintbrush = new ItemPaintbrush();
    public final ItemArchitecture itemHashBrown = new ItemArchitecture();

    public void register() {
        blockShape.setRegistryName(MOD_ID, "shape");
        blockShape.func_149663_c(MOD_ID + ".shape");
        ForgeRegistries.BLOCKS.register(blockShape);
        item(itemShape, "shape");
        item(itemPaintbrush, "paintbrush");
        item(itemHashBrown, "hash_brown");
        // The tile entity is registered under the same id as the block, modid:shape.
        GameRegistry.registerTileEntity(TileShape.class, new ResourceLocation(MOD_ID, "shape"));
    }

    private static void item(Item item, String name) {
        item.setRegistryName(MOD_ID, name);
        // The translation key is the mod id, a dot and the name, for example
        // architecturecraft.paintbrush.
        item.func_77655_b(MOD_ID + "." + name);
        ForgeRegistries.ITEMS.register(item);
    }
}

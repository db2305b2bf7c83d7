// Stand-in for Forge 1.12.2: the block and item registries.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
    /**
     * Forge finds these via GameRegistry.findRegistry; here both are new instances.
     */
    public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>(Block::getRegistryName);
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>(Item::getRegistryName);

    static { Object vanillaFirst = Blocks.field_150350_a; }
}

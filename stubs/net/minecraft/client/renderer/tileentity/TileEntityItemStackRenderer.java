// Stand-in for Minecraft 1.12.2: item renderer hook for tile-entity-style items.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.item.ItemStack;

public class TileEntityItemStackRenderer {
    public static TileEntityItemStackRenderer field_147719_a = new TileEntityItemStackRenderer();

    public void func_192838_a(ItemStack stack, float partialTicks) {}
}

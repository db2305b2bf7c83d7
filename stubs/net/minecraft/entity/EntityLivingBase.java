// Stand-in for Minecraft 1.12.2: a living entity with hands.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    /**
     * Hands are this array, also for players; the game's player uses its inventory.
     */
    final ItemStack[] hands = {ItemStack.field_190927_a, ItemStack.field_190927_a};

    public EntityLivingBase(World w) { super(w); }
    public ItemStack func_184614_ca() { return hands[0]; }
    public ItemStack func_184592_cb() { return hands[1]; }
    public ItemStack func_184586_b(EnumHand h) { return hands[h.ordinal()]; }
    public void func_184611_a(EnumHand h, ItemStack s) { hands[h.ordinal()] = s; }
}

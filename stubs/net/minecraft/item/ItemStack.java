// Stand-in for Minecraft 1.12.2: a stack of items.
package net.minecraft.item;

import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    final Item item;
    int count, meta;
    NBTTagCompound tag;

    public ItemStack(Item i) { this(i, 1); }
    public ItemStack(Item i, int count) { this(i, count, 0); }
    public ItemStack(Item i, int count, int meta) { item = i; this.count = count; this.meta = Math.max(0, meta); }
    public ItemStack(Block b) { this(Item.func_150898_a(b)); }
    public boolean func_190926_b() { return item == null || count <= 0; }
    /**
     * An empty stack gives null, where the game gives the air item.
     */
    public Item func_77973_b() { return func_190926_b() ? null : item; }
    public void func_190918_g(int n) { count -= n; }
    public int func_77952_i() { return meta; }
    public NBTTagCompound func_77978_p() { return tag; }
    public void func_77982_d(NBTTagCompound t) { tag = t; }
    public String func_82833_r() { return item.func_77653_i(this); }

    /**
     * Only the name and item lines; the game adds enchantment and attribute lines too.
     */
    public List<String> func_82840_a(EntityPlayer pl, ITooltipFlag f) {
        List<String> l = new ArrayList<>();
        l.add(func_82833_r());
        item.func_77624_a(this, pl == null ? null : pl.field_70170_p, l, f);
        return l;
    }
}

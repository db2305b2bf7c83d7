// Stand-in for Minecraft 1.12.2: an item type (with the Forge additions).
package net.minecraft.item;

import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Item {
    ResourceLocation name;
    String unloc;
    CreativeTabs tab;
    TileEntityItemStackRenderer teisr;

    public Item setRegistryName(String d, String p) { name = new ResourceLocation(d, p); return this; }
    public ResourceLocation getRegistryName() { return name; }
    public Item func_77655_b(String n) { unloc = n; return this; }
    public String func_77667_c(ItemStack s) { return "item." + unloc; }
    public String func_77653_i(ItemStack s) { return I18n.func_74838_a(func_77667_c(s) + ".name").trim(); }
    public Item func_77637_a(CreativeTabs t) { tab = t; return this; }
    public CreativeTabs func_77640_w() { return tab; }
    public boolean func_77614_k() { return false; }
    public int func_77647_b(int damage) { return 0; }
    public boolean func_77651_p() { return true; }
    public void func_77624_a(ItemStack s, World w, List<String> lines, ITooltipFlag f) {}
    /**
     * Only its own tab counts, even a null one; the game also lists it under search and never for
     * a null tab.
     */
    public void func_150895_a(CreativeTabs t, NonNullList<ItemStack> out) { if (t == tab) out.add(new ItemStack(this)); }
    public ItemStack func_190903_i() { return new ItemStack(this); }

    public EnumActionResult func_180614_a(EntityPlayer pl, World w, BlockPos p, EnumHand h, EnumFacing f, float x, float y, float z) {
        return EnumActionResult.PASS;
    }

    public void setTileEntityItemStackRenderer(TileEntityItemStackRenderer r) { teisr = r; }
    public TileEntityItemStackRenderer getTileEntityItemStackRenderer() { return teisr != null ? teisr : TileEntityItemStackRenderer.field_147719_a; }

    public static Item func_150898_a(Block b) {
        for (Item i : ForgeRegistries.ITEMS.getValues()) if (i instanceof ItemBlock && ((ItemBlock) i).field_150939_a == b) return i;
        // Gives null when no item exists; the game returns Items.AIR.
        return null;
    }
}

// Stand-in for Minecraft 1.12.2: a creative inventory tab.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    final String label;

    public CreativeTabs(String label) { this.label = label; }
    public String func_78013_b() { return label; }
    public abstract ItemStack func_78016_d();
}

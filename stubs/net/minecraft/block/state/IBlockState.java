// Stand-in for Minecraft 1.12.2: one state of a block.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public interface IBlockState {
    Block func_177230_c();
    <T extends Comparable<T>> T func_177229_b(IProperty<T> p);
    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> p, V v);
    default int func_185906_d() { return func_177230_c().func_149750_m(this); }
    default boolean func_185917_h() { return func_177230_c().func_149686_d(this); }
}

// Stand-in for Forge: a block state carrying unlisted property values.
package net.minecraftforge.common.property;

import net.minecraft.block.state.IBlockState;

public interface IExtendedBlockState extends IBlockState {
    <V> IExtendedBlockState withProperty(IUnlistedProperty<V> property, V value);
    <V> V getValue(IUnlistedProperty<V> property);
}

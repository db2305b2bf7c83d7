// Stand-in for Forge: a block state property outside the meta state.
package net.minecraftforge.common.property;

public interface IUnlistedProperty<V> {
    String getName();
    Class<V> getType();
}

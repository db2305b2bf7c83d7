// Stand-in for Minecraft 1.12.2: the common part of block state properties.
package net.minecraft.block.properties;

import java.util.Collection;

/**
 * Properties compare by identity here; the real class compares name and value class.
 */
public abstract class PropertyHelper<T extends Comparable<T>> implements IProperty<T> {
    final String name;
    final Class<T> type;
    final Collection<T> values;

    protected PropertyHelper(String name, Class<T> type, Collection<T> values) { this.name = name; this.type = type; this.values = values; }
    public String func_177701_a() { return name; }
    public Collection<T> func_177700_c() { return values; }
    public Class<T> func_177699_b() { return type; }
    public String toString() { return name; }
}

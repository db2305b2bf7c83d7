// Stand-in for Minecraft 1.12.2: an integer range block state property.
package net.minecraft.block.properties;

import com.google.common.collect.ContiguousSet;
import com.google.common.collect.DiscreteDomain;
import com.google.common.collect.Range;

public class PropertyInteger extends PropertyHelper<Integer> {
    /**
     * Lacks the real checks: min at least 0, max above min.
     */
    protected PropertyInteger(String name, int min, int max) { super(name, Integer.class, ContiguousSet.create(Range.closed(min, max), DiscreteDomain.integers())); }
    public static PropertyInteger func_177719_a(String name, int min, int max) { return new PropertyInteger(name, min, max); }
}

// Stand-in for Minecraft 1.12.2: a true/false block state property.
package net.minecraft.block.properties;

import com.google.common.collect.ImmutableSet;

public class PropertyBool extends PropertyHelper<Boolean> {
    protected PropertyBool(String name) { super(name, Boolean.class, ImmutableSet.of(true, false)); }
}

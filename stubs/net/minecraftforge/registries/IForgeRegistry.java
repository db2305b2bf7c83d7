// Stand-in for Forge 1.12.2: a registry of named entries; ids follow registration order.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Function;
import net.minecraft.util.ResourceLocation;

/**
 * A class here, where Forge's IForgeRegistry is an interface.
 */
public class IForgeRegistry<T> {
    final Map<ResourceLocation, T> map = new LinkedHashMap<>();
    final List<T> ids = new ArrayList<>();
    final Function<T, ResourceLocation> name;

    public IForgeRegistry(Function<T, ResourceLocation> name) { this.name = name; }
    public void register(T t) { map.put(name.apply(t), t); ids.add(t); }
    public T getValue(ResourceLocation k) { return map.get(k); }
    public int getID(T t) { return ids.indexOf(t); }
    public Set<ResourceLocation> getKeys() { return map.keySet(); }
    public List<T> getValues() { return ids; }
}

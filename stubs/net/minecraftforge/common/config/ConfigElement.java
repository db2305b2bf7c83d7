// Stand-in for Forge: config GUI element wrapping a property.
package net.minecraftforge.common.config;

import net.minecraftforge.fml.client.config.IConfigElement;

public class ConfigElement implements IConfigElement {
    private final Property prop;
    public ConfigElement(Property prop) { this.prop = prop; }
    public String getName() { return prop.getName(); }
    public void set(Object value) { prop.set(Boolean.parseBoolean(String.valueOf(value))); }
}

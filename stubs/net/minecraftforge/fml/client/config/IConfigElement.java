// Stand-in for Forge: an entry of a config screen.
package net.minecraftforge.fml.client.config;

public interface IConfigElement {
    String getName();
    void set(Object value);
}

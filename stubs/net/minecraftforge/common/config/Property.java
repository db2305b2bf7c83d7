// Stand-in for Forge: a boolean config property.
package net.minecraftforge.common.config;

public class Property {
    private final String name;
    String value;
    String comment;
    boolean changed;

    Property(String name, String value) {
        this.name = name;
        this.value = value;
    }
    public String getName() { return name; }
    /**
     * Non-boolean text gives false; Forge gives the default.
     */
    public boolean getBoolean() { return Boolean.parseBoolean(value); }

    public void set(boolean b) {
        value = Boolean.toString(b);
        changed = true;
    }
    public boolean hasChanged() { return changed; }
}

// Stand-in for Minecraft 1.12.2: a namespaced resource name.
package net.minecraft.util;

public class ResourceLocation {
    final String d, p;

    /**
     * Here ":x" keeps an empty namespace; the game falls back to minecraft.
     */
    public ResourceLocation(String s) { this(s.indexOf(':') < 0 ? "minecraft" : s.substring(0, s.indexOf(':')), s.substring(s.indexOf(':') + 1)); }
    public ResourceLocation(String d, String p) { this.d = d.toLowerCase(); this.p = p.toLowerCase(); }
    public String func_110624_b() { return d; }
    public String func_110623_a() { return p; }
    public String toString() { return d + ":" + p; }
    public boolean equals(Object o) { return o instanceof ResourceLocation && o.toString().equals(toString()); }
    public int hashCode() { return toString().hashCode(); }
}

// Stand-in for Minecraft 1.12.2: a named-value NBT tag (a plain map inside).
package net.minecraft.nbt;

import java.util.*;

public class NBTTagCompound {
    final Map<String, Object> map = new HashMap<>();

    Number num(String k) { Object o = map.get(k); return o instanceof Number ? (Number) o : 0; }
    /**
     * A stored double is truncated here (-1.5 gives -1); the game's double tag floors it (-2).
     */
    public int func_74762_e(String k) { return num(k).intValue(); }
    public void func_74768_a(String k, int v) { map.put(k, v); }
    public double func_74769_h(String k) { return num(k).doubleValue(); }
    public void func_74780_a(String k, double v) { map.put(k, v); }
    public boolean func_74767_n(String k) { return num(k).intValue() != 0; }
    public void func_74757_a(String k, boolean v) { map.put(k, (byte) (v ? 1 : 0)); }
    public String func_74779_i(String k) { Object o = map.get(k); return o instanceof String ? (String) o : ""; }
    public void func_74778_a(String k, String v) { map.put(k, v); }
    public boolean func_74764_b(String k) { return map.containsKey(k); }
}

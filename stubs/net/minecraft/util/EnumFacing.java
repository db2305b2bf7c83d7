// Stand-in for Minecraft 1.12.2: the six block faces.
package net.minecraft.util;

import net.minecraft.util.math.Vec3i;

public enum EnumFacing {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    public static final EnumFacing[] field_82609_l = values();
    public static final EnumFacing[] field_176754_o = {SOUTH, WEST, NORTH, EAST};
    final Vec3i vec;
    final int h;

    EnumFacing(int x, int y, int z, int h) { vec = new Vec3i(x, y, z); this.h = h; }
    public EnumFacing func_176734_d() { return field_82609_l[ordinal() ^ 1]; }
    public Axis func_176740_k() { return Axis.values()[(ordinal() / 2 + 1) % 3]; }
    public AxisDirection func_176743_c() { return (ordinal() & 1) == 1 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }
    public Vec3i func_176730_m() { return vec; }
    public String func_176610_l() { return name().toLowerCase(); }
    public int func_176736_b() { return h; }
    public int func_82601_c() { return vec.func_177958_n(); }
    public int func_96559_d() { return vec.func_177956_o(); }
    public int func_82599_e() { return vec.func_177952_p(); }
    public static EnumFacing func_176731_b(int i) { return field_176754_o[Math.abs(i % 4)]; }

    public enum Axis {
        X, Y, Z;

        public boolean func_176722_c() { return this != Y; }
        public boolean func_176720_b() { return this == Y; }
    }

    public enum AxisDirection {
        POSITIVE, NEGATIVE
    }
}

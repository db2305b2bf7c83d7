// Stand-in for Minecraft 1.12.2: an entity in the world.
package net.minecraft.entity;

import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

public class Entity {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v, field_70142_S, field_70137_T, field_70136_U;
    public float field_70177_z;
    boolean sneaking;

    public Entity(World w) { field_70170_p = w; }
    public World func_130014_f_() { return field_70170_p; }
    public boolean func_70093_af() { return sneaking; }
    public void func_70095_a(boolean b) { sneaking = b; }
    public EnumFacing func_174811_aO() { return EnumFacing.func_176731_b((int) Math.floor(field_70177_z * 4 / 360 + 0.5) & 3); }

    /**
     * Also sets the last-tick position and skips the bounding box, unlike the game's setPosition.
     */
    public void func_70107_b(double x, double y, double z) {
        field_70165_t = field_70142_S = x;
        field_70163_u = field_70137_T = y;
        field_70161_v = field_70136_U = z;
    }
}

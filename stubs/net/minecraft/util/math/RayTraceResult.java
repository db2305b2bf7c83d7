// Stand-in for Minecraft 1.12.2: what a ray hit.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    public Type field_72313_a;
    public EnumFacing field_178784_b;
    public Vec3d field_72307_f;
    BlockPos pos;

    public RayTraceResult(Vec3d hit, EnumFacing side, BlockPos pos) { this(Type.BLOCK, hit, side, pos); }
    public RayTraceResult(Type t, Vec3d hit, EnumFacing side, BlockPos pos) { field_72313_a = t; field_72307_f = hit; field_178784_b = side; this.pos = pos; }
    public BlockPos func_178782_a() { return pos; }

    public enum Type { MISS, BLOCK, ENTITY }
}

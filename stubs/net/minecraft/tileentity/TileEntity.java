// Stand-in for Minecraft 1.12.2: a block's tile entity (with the Forge additions).
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntity {
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;

    public World func_145831_w() { return field_145850_b; }
    public void func_145834_a(World w) { field_145850_b = w; }
    public BlockPos func_174877_v() { return field_174879_c; }
    public void func_174878_a(BlockPos p) { field_174879_c = new BlockPos(p); }

    /**
     * Writes only x, y and z; the game also writes the registry id.
     */
    public NBTTagCompound func_189515_b(NBTTagCompound t) {
        t.func_74768_a("x", field_174879_c.func_177958_n());
        t.func_74768_a("y", field_174879_c.func_177956_o());
        t.func_74768_a("z", field_174879_c.func_177952_p());
        return t;
    }

    public void func_145839_a(NBTTagCompound t) { field_174879_c = new BlockPos(t.func_74762_e("x"), t.func_74762_e("y"), t.func_74762_e("z")); }
    /**
     * Empty here; the game marks the chunk as needing saving.
     */
    public void func_70296_d() {}
    public SPacketUpdateTileEntity func_189518_D_() { return null; }
    public NBTTagCompound func_189517_E_() { return func_189515_b(new NBTTagCompound()); }
    public void onDataPacket(NetworkManager n, SPacketUpdateTileEntity p) {}
}

// Stand-in for The One Probe: what the probe hit on a block.
package mcjty.theoneprobe.api;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

public interface IProbeHitData {
    BlockPos getPos();
    EnumFacing getSideHit();
    Vec3d getHitVec();
    ItemStack getPickBlock();
}

// Stand-in for The One Probe: what the probe hit on a block.
package mcjty.theoneprobe.api;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

public interface IProbeHitData {
    BlockPos getPos();
    Vec3d getHitVec();
    ItemStack getPickBlock();
}

// Stand-in for The One Probe: what the probe hit on a block.
package mcjty.theoneprobe.api;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

public interface IProbeHitData {
    BlockPos getPos();
    ItemStack getPickBlock();
}

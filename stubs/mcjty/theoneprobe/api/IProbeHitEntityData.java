// Stand-in for The One Probe: what the probe hit on an entity.
package mcjty.theoneprobe.api;

import net.minecraft.util.math.Vec3d;

public interface IProbeHitEntityData {
    Vec3d getHitVec();
}

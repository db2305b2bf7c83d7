// Stand-in for The One Probe: what the probe hit on an entity.
package mcjty.theoneprobe.api;

public interface IProbeHitEntityData {
}

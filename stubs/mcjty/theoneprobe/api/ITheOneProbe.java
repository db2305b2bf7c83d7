// Stand-in for The One Probe: the probe API entry point.
package mcjty.theoneprobe.api;

public interface ITheOneProbe {
    void registerProvider(IProbeInfoProvider provider);
    void registerBlockDisplayOverride(IBlockDisplayOverride override);
    void registerProbeConfigProvider(IProbeConfigProvider provider);
}

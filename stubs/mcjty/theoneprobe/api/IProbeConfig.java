// Stand-in for The One Probe: the probe config.
package mcjty.theoneprobe.api;

public interface IProbeConfig {
    IProbeConfig showModName(ConfigMode mode);
    ConfigMode getShowModName();
    IProbeConfig showHarvestLevel(ConfigMode mode);
    ConfigMode getShowHarvestLevel();
    IProbeConfig showCanBeHarvested(ConfigMode mode);
    ConfigMode getShowCanBeHarvested();

    enum ConfigMode {
        NOT, NORMAL, EXTENDED
    }
}

// Stand-in for Forge: the pre-initialization lifecycle event.
package net.minecraftforge.fml.common.event;

import java.io.File;

/**
 * Only the config file getter of Forge's event is here.
 */
public class FMLPreInitializationEvent {
    private final File configDir;
    private final String modid;

    public FMLPreInitializationEvent(File configDir, String modid) {
        this.configDir = configDir;
        this.modid = modid;
    }
    public File getSuggestedConfigurationFile() { return new File(configDir, modid + ".cfg"); }
}

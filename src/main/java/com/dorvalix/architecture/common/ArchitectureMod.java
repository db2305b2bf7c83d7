/*
 * Entry point the mod loader calls. Pre-initialisation loads the config, registers content and
 * then runs the side's proxy setup. Initialisation adds the probe integration only when the
 * theoneprobe mod is loaded.
 */
package com.dorvalix.architecture.common;

import com.dorvalix.architecture.compat.top.TopCompatibility;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = ArchitectureMod.MOD_ID, name = "ArchitectureCraft: Renovated", version = "1.0",
        guiFactory = "com.dorvalix.architecture.client.ArchitectureGuiFactory")
public class ArchitectureMod {
    public static final String MOD_ID = "architecturecraft";
    public static final ArchitectureContent CONTENT = new ArchitectureContent();

    /** Set by FML per side; the common one until then. */
    @SidedProxy(clientSide = "com.dorvalix.architecture.client.proxy.ClientProxy",
            serverSide = "com.dorvalix.architecture.common.CommonProxy")
    public static CommonProxy PROXY = new CommonProxy();

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e) {
        ArchitectureConfig.load(e.getSuggestedConfigurationFile());
        // Content is registered first because ClientProxy.preInit hands the registered block and
        // items to its renderers.
        CONTENT.register();
        PROXY.preInit();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent e) {
        // Guarding the call keeps TopCompatibility from being loaded when the other mod is absent.
        if (Loader.isModLoaded("theoneprobe")) TopCompatibility.register();
    }
}

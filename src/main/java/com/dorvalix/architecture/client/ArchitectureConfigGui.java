/*
 * Builds the mod's Forge config screen from the loaded configuration's categories. Elements are
 * gathered by a static helper because they must exist before the GuiConfig super constructor runs.
 */
package com.dorvalix.architecture.client;

import com.dorvalix.architecture.common.ArchitectureConfig;
import com.dorvalix.architecture.common.ArchitectureLog;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;

public class ArchitectureConfigGui extends GuiConfig {

    public ArchitectureConfigGui(GuiScreen parent) {
        super(parent, elements(), "architecturecraft", false, false,
                "ArchitectureCraft: Renovated");
    }

    private static List<IConfigElement> elements() {
        List<IConfigElement> list = new ArrayList<>();
        // With no loaded config the screen opens empty after logging an error, instead of failing
        // on null categories.
        if (ArchitectureConfig.getConfig() == null) {
            ArchitectureLog.error("The config screen was opened before the configuration was loaded.");
            return list;
        }
        // Each category is added only when present, so a missing one just drops its entry from the
        // screen.
        if (ArchitectureConfig.getOverlays() != null) {
            list.add(new ConfigElement(ArchitectureConfig.getOverlays()));
        }
        if (ArchitectureConfig.getShaderMaterialIds() != null) {
            list.add(new ConfigElement(ArchitectureConfig.getShaderMaterialIds()));
        }
        return list;
    }
}

/*
 * Loading plugin that lists two class transformers by name; it supplies no mod container, setup
 * class or access transformer, and ignores injected data.
 */
package com.dorvalix.architecture.core;

import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/** The core plugin: registers the mod's class transformers. */
public class ArchitectureCorePlugin implements IFMLLoadingPlugin {
    @Override
    public String[] getASMTransformerClass() {
        // Plain strings, so a renamed or moved transformer is not caught at compile time.
        return new String[] {"com.dorvalix.architecture.core.PulsarShapeTransformer", "com.dorvalix.architecture.core.ChunkRenderTransformer"};
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}

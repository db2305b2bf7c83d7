package com.dorvalix.architecture.common;

import java.io.File;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

/**
 * Renderer options, read from a Forge configuration file.
 *
 * <p>A system property overrides the stored value of an option when it is
 * set.</p>
 */
public final class ArchitectureConfig
{
    private static final String CATEGORY = Configuration.CATEGORY_GENERAL;

    public static final String OVERLAYS = "Overlay layer";
    public static final String SHADER_MATERIAL_IDS = "Shader material ids";

    private static Configuration config;
    private static Property overlays;
    private static Property shaderMaterialIds;

    private ArchitectureConfig() {}

    /**
     * Reads the configuration, adding any missing options with their defaults
     * and saving the file if it changed.
     */
    public static void load(File file)
    {
        config = new Configuration(file);
        try
        {
            config.load();
            overlays = config.get(CATEGORY, OVERLAYS, true,
                    "Draw the second layer of materials that have one: the emissive glow of active "
                  + "casings, lamps and sintering bricks, or the active texture of a running machine. "
                  + "Costs extra geometry for those materials only.");
            shaderMaterialIds = config.get(CATEGORY, SHADER_MATERIAL_IDS, true,
                    "Tell a shader pack which block a shape is made of, so its per-block rules "
                  + "(emissive, coloured light, material class) apply to the shape. No effect without "
                  + "a shader pack.");
        }
        catch (RuntimeException e)
        {
            ArchitectureLog.error("Could not read the configuration, using defaults", e);
        }
        finally
        {
            // This runs even when reading failed, so options added before the failure still reach
            // the file. The file is written only if something changed.
            if (config.hasChanged()) config.save();
        }
    }

    public static Configuration getConfig()
    {
        return config;
    }

    public static void save()
    {
        // This may be called before load, when there is no configuration yet.
        if (config != null && config.hasChanged()) config.save();
    }

    public static Property getOverlays()
    {
        return overlays;
    }

    public static Property getShaderMaterialIds()
    {
        return shaderMaterialIds;
    }

    private static boolean value(Property property, String override)
    {
        // An override beats the stored value. Any text other than "false", in any case, switches
        // the option on, so "0" or "no" still count as true. Before load has run the property is
        // null and the option reads as true.
        if (override != null) return !"false".equalsIgnoreCase(override);
        return property == null || property.getBoolean();
    }

    /**
     * Whether overlay layers are drawn.
     */
    public static boolean overlays()
    {
        // Setting the system property beats the configuration file.
        return value(overlays, System.getProperty("architecturecraft.overlays"));
    }

    /**
     * Whether shape quads carry their material's block model id.
     */
    public static boolean shaderMaterialIds()
    {
        return value(shaderMaterialIds, System.getProperty("architecturecraft.shaderIds"));
    }
}

// Stand-in for The One Probe: its helper tools.
package mcjty.theoneprobe;

import mcjty.theoneprobe.api.IProbeConfig;
import mcjty.theoneprobe.api.ProbeMode;
import net.minecraft.block.Block;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

public class Tools {
    /** Name of the mod owning the block's registry domain; the capitalised domain when no mod has it. */
    public static String getModName(Block block) {
        String id = block.getRegistryName().func_110624_b();
        ModContainer c = Loader.getIndexedModList().get(id);
        return c != null ? c.getName() : id.substring(0, 1).toUpperCase() + id.substring(1);
    }

    public static boolean show(ProbeMode mode, IProbeConfig.ConfigMode cfg) {
        return cfg == IProbeConfig.ConfigMode.NORMAL || (cfg == IProbeConfig.ConfigMode.EXTENDED && mode == ProbeMode.EXTENDED);
    }
}

// Stand-in for The One Probe: a probe output panel.
package mcjty.theoneprobe.api;

import net.minecraft.item.ItemStack;

public interface IProbeInfo {
    IProbeInfo text(String text);
    IProbeInfo item(ItemStack stack);
    IProbeInfo horizontal();
    IProbeInfo horizontal(ILayoutStyle style);
    IProbeInfo vertical();
    ILayoutStyle defaultLayoutStyle();
}

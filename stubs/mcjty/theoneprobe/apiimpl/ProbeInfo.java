// Stand-in for The One Probe: a probe panel keeping its lines and items, layouts flattened.
package mcjty.theoneprobe.apiimpl;

import java.util.ArrayList;
import java.util.List;
import mcjty.theoneprobe.api.*;
import net.minecraft.item.ItemStack;

public class ProbeInfo implements IProbeInfo, ILayoutStyle {
    public final List<String> lines = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();

    public IProbeInfo text(String text) {
        lines.add(text);
        return this;
    }

    public IProbeInfo item(ItemStack stack) {
        items.add(stack);
        return this;
    }
    /**
     * The One Probe nests a new child panel here; this stub returns itself, flattening layouts.
     */
    public IProbeInfo horizontal() { return this; }
    public IProbeInfo horizontal(ILayoutStyle style) { return this; }
    public IProbeInfo vertical() { return this; }
    public ILayoutStyle defaultLayoutStyle() { return this; }
    public ILayoutStyle alignment(ElementAlignment alignment) { return this; }
}

package com.dorvalix.architecture.compat.top;

import com.dorvalix.architecture.common.block.BlockShape;
import com.dorvalix.architecture.common.tile.TileShape;

import mcjty.theoneprobe.Tools;
import mcjty.theoneprobe.api.ElementAlignment;
import mcjty.theoneprobe.api.IBlockDisplayOverride;
import mcjty.theoneprobe.api.IProbeConfig;
import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.ProbeMode;
import mcjty.theoneprobe.api.TextStyleClass;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Replaces the standard name line for shape blocks with the picked item, its name and, when
 * enabled, the mod name. Falls back to the shape's tile entity for the item when the probe
 * has no pick block.
 */
public class ShapeDisplayOverride implements IBlockDisplayOverride {
    @Override
    public boolean overrideStandardInfo(ProbeMode mode, IProbeInfo info, EntityPlayer player, World world, IBlockState state, IProbeHitData data) {
        // Returning false leaves TOP's standard name line for every other block.
        if (!(state.func_177230_c() instanceof BlockShape)) return false;

        TileShape te = TileShape.get(world, data.getPos());
        if (te == null) return false;

        ItemStack pick = data.getPickBlock();
        // An absent or empty pick block is replaced by a one-item stack from the tile entity.
        if (pick == null || pick.func_190926_b()) pick = te.newItemStack(1);

        // Even with no item, the block name alone replaces the standard line. Returning true keeps
        // the standard line from also being drawn.
        if (pick == null || pick.func_190926_b()) {
            info.text(TextStyleClass.NAME.toString() + state.func_177230_c().func_149732_F());
            return true;
        }

        IProbeInfo horizontal = info
                .horizontal(info.defaultLayoutStyle().alignment(ElementAlignment.ALIGN_CENTER));
        horizontal.item(pick);

        IProbeInfo vertical = horizontal.vertical();
        vertical.text(TextStyleClass.NAME.toString() + pick.func_82833_r());
        if (showModName(mode)) {
            String modName = Tools.getModName(state.func_177230_c());
            if (modName != null && !modName.isEmpty()) {
                vertical.text(TextStyleClass.MODNAME.toString() + modName);
            }
        }
        return true;
    }

    /**
     * Applies the mod-name setting recorded by ShapeProbeConfigProvider; shows the mod name when
     * no setting was recorded.
     */
    private static boolean showModName(ProbeMode mode) {
        // Consuming clears the recorded value, so a later call on this thread sees null unless the
        // config pass records one again.
        IProbeConfig.ConfigMode configured = ShapeProbeConfigProvider.consumeShowModName();
        // Null means the config pass recorded nothing for this thread, and the mod name is then
        // shown.
        return configured == null || Tools.show(mode, configured);
    }
}

package com.dorvalix.architecture.compat.top;

import com.dorvalix.architecture.common.block.BlockShape;

import mcjty.theoneprobe.api.IProbeConfig;
import mcjty.theoneprobe.api.IProbeConfigProvider;
import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeHitEntityData;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Adjusts the probe config for shape blocks: records the mod-name setting for
 * ShapeDisplayOverride and hides TOP's harvest level and can-be-harvested lines.
 * Other blocks and entities are left untouched.
 */
public class ShapeProbeConfigProvider implements IProbeConfigProvider {
    /**
     * Entities are not shapes, so their config is left as it is.
     */
    @Override public void getProbeConfig(IProbeConfig config, EntityPlayer player, World world, Entity entity, IProbeHitEntityData data) {
    }

    @Override
    public void getProbeConfig(IProbeConfig config, EntityPlayer player, World world, IBlockState state, IProbeHitData data) {
        // The config of other blocks stays untouched.
        if (!(state.func_177230_c() instanceof BlockShape)) return;

        // Recorded per thread because overrideStandardInfo receives no config and runs after this
        // pass.
        SHOW_MOD_NAME.set(config.getShowModName());
        // Harvest information is shown by ShapeProbeInfoProvider instead
        config.showHarvestLevel(IProbeConfig.ConfigMode.NOT);
        config.showCanBeHarvested(IProbeConfig.ConfigMode.NOT);
    }

    /** Returns and clears the mode recorded on this thread; null when none was recorded. */
    static IProbeConfig.ConfigMode consumeShowModName() {
        IProbeConfig.ConfigMode mode = SHOW_MOD_NAME.get();
        // Removed so a value recorded for one block is not reused for the next.
        SHOW_MOD_NAME.remove();
        return mode;
    }

    /** The mod-name setting of the probe config, handed from the config pass to the display override. */
    private static final ThreadLocal<IProbeConfig.ConfigMode> SHOW_MOD_NAME = new ThreadLocal<>();
}

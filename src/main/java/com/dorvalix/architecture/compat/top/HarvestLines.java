package com.dorvalix.architecture.compat.top;

import com.dorvalix.architecture.common.ArchitectureLog;

import java.lang.reflect.Method;

import mcjty.theoneprobe.api.IProbeInfo;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Renders The One Probe's own harvest lines for a block.
 *
 * The helper that draws them, {@code HarvestInfoTools.showHarvestInfo}, is not part of TOP's
 * public API, so it is looked up by name, once, and called reflectively.
 */
final class HarvestLines {
    private static final String CLASS = "mcjty.theoneprobe.apiimpl.providers.HarvestInfoTools";

    /** Resolved once; null when the helper could not be found. */
    private static Method showHarvestInfo;
    /**
     * Kept apart from the method so that a failed lookup is remembered and not retried on every
     * probe.
     */
    private static boolean resolved;

    private HarvestLines() {
    }

    /**
     * Writes the harvest lines through TOP's helper. Returns true only when it wrote them, so
     * the caller can fall back to its own lines otherwise.
     */
    static boolean showHarvestInfo(IProbeInfo info, World world, BlockPos pos, Block block, IBlockState state, EntityPlayer player) {
        Method method = resolve();
        if (method == null) {
            return false;
        }
        // The helper is given the extended state of the block.
        IBlockState extended = block.getExtendedState(state, world, pos);
        try {
            // The helper is static, so the receiver is null. The arguments must match the six
            // parameter types looked up in resolve().
            method.invoke(null, info, world, pos, block, extended, player);
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            ArchitectureLog.error("The One Probe: harvest lines failed, using plain text instead", e);
            return false;
        }
    }

    private static Method resolve() {
        if (resolved) {
            return showHarvestInfo;
        }
        // Set before the lookup, so a lookup that throws is logged once and then never repeated.
        resolved = true;
        try {
            Method found = Class.forName(CLASS).getDeclaredMethod("showHarvestInfo",
                    IProbeInfo.class, World.class, BlockPos.class, Block.class, IBlockState.class, EntityPlayer.class);
            // Needed because the helper may not be public.
            found.setAccessible(true);
            showHarvestInfo = found;
        } catch (ReflectiveOperationException | RuntimeException e) {
            ArchitectureLog.info("The One Probe: harvest helper not found, using plain text lines. {}", e.toString());
        }
        return showHarvestInfo;
    }
}

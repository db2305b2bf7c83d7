package com.dorvalix.architecture.compat.top;

import com.dorvalix.architecture.common.ArchitectureLog;
import com.dorvalix.architecture.common.block.BlockShape;
import com.dorvalix.architecture.common.helpers.Utils;
import com.dorvalix.architecture.common.shape.ConnectedShape;
import com.dorvalix.architecture.common.shape.EnumShape;
import com.dorvalix.architecture.common.tile.TileShape;

import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.IProbeInfoProvider;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;

/** Adds ArchitectureCraft-specific info lines to The One Probe. */
public class ShapeProbeInfoProvider implements IProbeInfoProvider {
    @Override public String getID() {
        // Identifies this provider to TOP.
        return "architecturecraft:shape";
    }

    @Override
    public void addProbeInfo(ProbeMode mode, IProbeInfo info, EntityPlayer player, World world, IBlockState state, IProbeHitData data) {
        if (!(state.func_177230_c() instanceof BlockShape)) return;
        // A failure here is logged rather than passed on to the probe.
        try {
            describe(mode, info, player, world, state, data);
        } catch (RuntimeException e) {
            ArchitectureLog.error("The One Probe: could not describe the shape at " + data.getPos(), e);
        }
    }

    private void describe(ProbeMode mode, IProbeInfo info, EntityPlayer player, World world, IBlockState state, IProbeHitData data) {
        TileShape te = TileShape.get(world, data.getPos());
        // Without a tile or a shape nothing is added. arms() dereferences the shape and relies on
        // this check.
        if (te == null || te.getShape() == null) {
            return;
        }

        if (te.hasSecondaryBlockState()) {
            IBlockState secondary = te.getSecondaryBlockState();
            info.text(I18n.func_74837_a(
                    "tooltip.architecturecraft.secondarymaterial",
                    Utils.displayNameOnlyOfBlock(secondary.func_177230_c(), secondary.func_177230_c().func_176201_c(secondary))));
        }

        // Zero means the block emits no light, and no light line is written.
        int light = state.func_177229_b(BlockShape.LIGHT);
        if (light > 0) {
            info.text(I18n.func_74837_a("tooltip.architecturecraft.light", light));
        }

        //Prefer TOP's own harvest lines; fall back to our tool line when they are unavailable.
        if (!HarvestLines.showHarvestInfo(info, world, data.getPos(), state.func_177230_c(), state, player)) {
            // Written only when TOP's helper did not run successfully, so the harvest information
            // is not shown twice.
            String tool = toolLine(te);
            if (tool != null) info.text(tool);
        }

        //Connections and texture orientation are only shown in extended mode.
        if (mode != ProbeMode.EXTENDED) return;

        String arms = arms(te);
        if (arms != null) {
            info.text(I18n.func_74837_a("tooltip.architecturecraft.connections", arms));
        }
        String texture = textureOrientation(te);
        if (texture != null) {
            info.text(texture);
        }
    }

    /** Localized horizontal directions this block connects to, comma separated; null when none. */
    private String arms(TileShape te) {
        EnumShape shape = te.getShape();
        if (!(shape.kind instanceof ConnectedShape)) {
            return null;
        }
        ConnectedShape kind = (ConnectedShape) shape.kind;
        StringBuilder sides = new StringBuilder();
        // A separator goes only between entries. Two connected sides give "A, B", using the
        // localized direction names.
        for (EnumFacing dir : EnumFacing.field_176754_o) {
            if (kind.isConnected(te, dir)) {
                if (sides.length() > 0) sides.append(", ");
                // Each direction name needs its own language entry under this key prefix.
                sides.append(I18n.func_74838_a("tooltip.architecturecraft.direction." + dir.func_176610_l()));
            }
        }
        return sides.length() == 0 ? null : sides.toString();
    }

    /**
     * The harvest tool and level of the base block; null when there is no base block, its
     * material needs no tool, or it has no harvest tool.
     */
    private static String toolLine(TileShape te) {
        if (!te.hasBaseBlockState()) return null;
        IBlockState base = te.getBaseBlockState();
        Block block = base.func_177230_c();
        if (block.func_149688_o(base).func_76229_l()) return null;

        String tool = block.getHarvestTool(base);
        // The tool name completes the language key. For example, "pickaxe" needs the entry
        // tooltip.architecturecraft.tool.pickaxe.
        if (tool == null) return null;
        return I18n.func_74837_a("tooltip.architecturecraft.tool",
                I18n.func_74838_a("tooltip.architecturecraft.tool." + tool),
                block.getHarvestLevel(base));
    }

    /**
     * The texture rotation in degrees and whether it is mirrored; null when the texture is
     * neither rotated nor mirrored.
     */
    private static String textureOrientation(TileShape te) {
        int turn = te.getTexRot();
        boolean mirrored = te.isTexFlipped();
        if (!mirrored && turn == 0) {
            return null;
        }

        // turn counts quarter turns. For example, turn 3 gives 270 degrees.
        int degrees = turn * 90;
        // This is checked before mirroring alone. Mirrored with turn 0 falls through to the key
        // that carries no degrees.
        if (mirrored && turn != 0) {
            return I18n.func_74837_a("tooltip.architecturecraft.texture.rotated_mirrored", degrees);
        }
        if (mirrored) {
            return I18n.func_74837_a("tooltip.architecturecraft.texture.mirrored");
        }
        return I18n.func_74837_a("tooltip.architecturecraft.texture.rotated", degrees);
    }
}

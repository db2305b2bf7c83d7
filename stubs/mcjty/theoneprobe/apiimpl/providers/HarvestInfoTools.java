// Stand-in for The One Probe: its harvest tool and level lines.
package mcjty.theoneprobe.apiimpl.providers;

import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.TextStyleClass;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class HarvestInfoTools {
    /** When set, showHarvestInfo throws (a stand-in for a changed or failing helper). */
    public static boolean broken;

    public static void showHarvestInfo(IProbeInfo info, World world, BlockPos pos, Block block, IBlockState state, EntityPlayer player) {
        if (broken) throw new IllegalStateException("harvest helper broken");
        String tool = block.getHarvestTool(state);
        int level = block.getHarvestLevel(state);
        info.text(TextStyleClass.LABEL + "Tool: " + TextStyleClass.INFO + (tool == null ? "none" : tool));
        info.text(TextStyleClass.LABEL + "Level: " + TextStyleClass.INFO + level);
    }
}

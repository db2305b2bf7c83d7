// Stand-in for Minecraft 1.12.2: block renderer for chunk baking.
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockRendererDispatcher {
    private final BlockModelShapes shapes = new BlockModelShapes();

    public BlockModelShapes func_175023_a() { return shapes; }
    public IBakedModel func_184389_a(IBlockState state) { return shapes.func_178125_b(state); }

    // Straight-line ifs and loops only: the mod's chunk hook is inserted before each return.
    public boolean func_175018_a(IBlockState state, BlockPos pos, IBlockAccess world, BufferBuilder buffer) {
        // Liquids also give false here; the game draws them with its fluid renderer.
        if (state.func_177230_c().func_149645_b(state) != EnumBlockRenderType.MODEL) return false;
        boolean drawn = false;
        IBakedModel model = shapes.func_178125_b(state);
        for (EnumFacing f : EnumFacing.values()) {
            // Every face is drawn, even against solid neighbours, in plain white; the game culls
            // hidden faces and applies tints.
            for (BakedQuad q : model.func_188616_a(state, f, 0L)) {
                int[] d = q.func_178209_a();
                int light = world.func_175626_b(pos.func_177972_a(q.func_178210_d()), state.func_185906_d());
                for (int i = 0; i < 28; i += 7) {
                    buffer.func_181662_b(pos.func_177958_n() + Float.intBitsToFloat(d[i]), pos.func_177956_o() + Float.intBitsToFloat(d[i + 1]),
                            pos.func_177952_p() + Float.intBitsToFloat(d[i + 2]))
                            .func_181669_b(255, 255, 255, 255)
                            .func_187315_a(Float.intBitsToFloat(d[i + 4]), Float.intBitsToFloat(d[i + 5]))
                            .func_187314_a(light >> 16 & 65535, light & 65535).func_181675_d();
                }
                drawn = true;
            }
        }
        return drawn;
    }
}

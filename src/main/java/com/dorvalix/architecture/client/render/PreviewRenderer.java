/*
 * Draws a translucent preview of a held shape item where it would be placed, during the block
 * highlight event. onDrawBlockHighlight picks the ItemShape in the main or off hand and finds the
 * air cell beside the targeted face. It builds a standalone TileShape from the stack, lets
 * simulatePlacement orient it the way placement would, and renders it through the shared shape
 * dispatcher with additive blending and no depth writes. The GL state it changes is restored
 * before it returns.
 */
package com.dorvalix.architecture.client.render;

import com.dorvalix.architecture.client.proxy.ClientProxy;
import com.dorvalix.architecture.client.render.target.RenderTargetWorld;
import com.dorvalix.architecture.common.ArchitectureMod;
import com.dorvalix.architecture.common.block.BlockShape;
import com.dorvalix.architecture.common.helpers.Trans3;
import com.dorvalix.architecture.common.helpers.Utils;
import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.shape.ItemShape;
import com.dorvalix.architecture.common.tile.TileShape;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3i;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.client.event.DrawBlockHighlightEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class PreviewRenderer {

    @SubscribeEvent
    public static void onDrawBlockHighlight(DrawBlockHighlightEvent e) {
    	if(e.isCanceled()){
    		return;
    	}

        EntityPlayer player = e.getPlayer();
        World world = player.func_130014_f_();
    
        // The main hand wins when it holds a shape; otherwise the off-hand stack is taken, and the
        // next check skips the preview when neither is a shape.
        ItemStack held = player.func_184614_ca().func_77973_b() instanceof ItemShape ?
        		player.func_184614_ca() : player.func_184592_cb();
        if (held.func_77973_b() instanceof ItemShape) {

        	RayTraceResult mop = e.getTarget();
            // The preview applies only when a block is targeted and the cell beside the hit face
            // is air, since that cell is where the shape would go.
            if(mop.field_72313_a != RayTraceResult.Type.BLOCK || 
          		 	!world.func_175623_d(mop.func_178782_a().func_177972_a(mop.field_178784_b))){
        		return;
            }
    
        	// These are world-space hit coordinates, passed to the orientation handler as they
        	// are.
        	float hitX = (float) mop.field_72307_f.field_72450_a;
		    float hitY = (float) mop.field_72307_f.field_72448_b;
		    float hitZ = (float) mop.field_72307_f.field_72449_c;
		    BlockPos pos = mop.func_178782_a().func_177972_a(mop.field_178784_b);
        	
        	Tessellator tess = Tessellator.func_178181_a();
			BufferBuilder buff = tess.func_178180_c();
			
        	RenderTargetWorld target = new RenderTargetWorld(world, pos, buff, null, true);
		
            BlockShape blockShape = ArchitectureMod.CONTENT.blockShape;
            // The handler yields the block state placement would produce; that state drives the
            // local-to-global transform below.
            IBlockState state = blockShape.getOrientationHandler().onBlockPlaced(blockShape, world, 
            		pos, mop.field_178784_b, hitX, hitY, hitZ, blockShape.func_176223_P(), player);
        	
        	TileShape shape = new TileShape();
			shape.func_174878_a(pos);
			shape.func_145834_a(world);
            shape.readFromItemStack(held);
			// Orientation runs after readFromItemStack so that the shape read from the stack is
			// the one that gets oriented.
			simulatePlacement(player, world, shape, mop);

			Trans3 t = Trans3.blockCenter(pos)
    				.t(shape.localToGlobalTransformation(Vector3.zero, state));
			
			// Interpolated camera position
			double tX =	player.field_70142_S + (player.field_70165_t -
					player.field_70142_S) * e.getPartialTicks();
			// Example: previous y 10, current y 11, partial ticks 0.25 gives 10.25; translating by
			// the negative moves world coordinates into camera space.
			double tY =	player.field_70137_T + (player.field_70163_u -
					player.field_70137_T) * e.getPartialTicks();
			double tZ =	player.field_70136_U + (player.field_70161_v -
					player.field_70136_U) * e.getPartialTicks();

			Minecraft mc = Minecraft.func_71410_x();

			mc.func_110434_K().func_110577_a(TextureMap.field_110575_b);
	        mc.field_71460_t.func_180436_i();
		    
	        // The matrix pushed here is popped after drawing, so the camera translation doesn't
	        // leak to later renders.
	        GlStateManager.func_179094_E();
			GlStateManager.func_179137_b(-tX, -tY, -tZ);
		    
			GlStateManager.func_179132_a(false); // do not write into the depth buffer
			GlStateManager.func_179089_o(); // enable backface culling
			GlStateManager.func_187407_a(GlStateManager.CullFace.BACK);

			GlStateManager.func_179147_l();
			// Colour is source times alpha plus destination, so the preview adds light over what
			// lies behind it; alpha takes the source value alone.
			GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
		    
			// Mode 7 is GL quads, which matches the quad faces the dispatcher emits.
			buff.func_181668_a(7, DefaultVertexFormats.field_176600_a);

			// The tint comes from the shape's base block state, so the preview is coloured like
			// the placed block.
			ClientProxy.SHAPE_RENDER_DISPATCHER.renderShapeTE(shape, target, t,
					true, false,
					Utils.getColourFromState(shape.getBaseBlockState()),
					-1);

			// The target is ended before the tessellator draws the shared buffer.
			target.end();
		    tess.func_78381_a();
		    
		    // Depth writes and blending are undone here to match the setup above.
		    GlStateManager.func_179132_a(true);
		    GlStateManager.func_179084_k();
		    
		    GlStateManager.func_179121_F();
		    
		    mc.field_71460_t.func_175072_h();
        }
    }

    private static void simulatePlacement(EntityPlayer player, IBlockAccess world, TileShape shape, RayTraceResult mop) {
        Vec3i direction = Vector3.getDirectionVec(mop.field_178784_b);
        Vector3 hitVec = new Vector3(mop.field_72307_f.func_178786_a(mop.func_178782_a().func_177958_n(),
                mop.func_178782_a().func_177956_o(), mop.func_178782_a().func_177952_p()));
        // The hit point is made relative to the new cell's centre. Example: a hit on the top face
        // of the block at y 64 lands at relative y 1.0; subtracting the UP direction 1 and 0.5
        // gives -0.5, the bottom of the new cell.
        hitVec = new Vector3(hitVec.x - direction.func_177958_n() - 0.5D, hitVec.y - direction.func_177956_o() - 0.5D,
                hitVec.z - direction.func_177952_p() - 0.5D);

        // The neighbour is the clicked block, not the new cell, and its state and tile feed the
        // orientation.
        BlockPos neighbourPos = mop.func_178782_a();
        IBlockState neighbourState = world.func_180495_p(neighbourPos);
        TileEntity neighbourTile = world.func_175625_s(neighbourPos);

        shape.getShape().orientOnPlacement(player, shape, neighbourPos, neighbourState, neighbourTile, mop.field_178784_b, hitVec);
    }
    
}

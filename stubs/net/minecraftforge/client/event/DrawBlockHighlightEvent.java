// Stand-in for Forge: block highlight drawing event.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.fml.common.eventhandler.Event;

public class DrawBlockHighlightEvent extends Event {
    private final EntityPlayer player;
    private final RayTraceResult target;
    private final float partialTicks;

    /**
     * Here context and subID are dropped; Forge's event keeps them for its getters.
     */
    public DrawBlockHighlightEvent(RenderGlobal context, EntityPlayer player, RayTraceResult target, int subID, float partialTicks) {
        this.player = player;
        this.target = target;
        this.partialTicks = partialTicks;
    }
    public boolean isCancelable() { return true; }
    public EntityPlayer getPlayer() { return player; }
    public RayTraceResult getTarget() { return target; }
    public float getPartialTicks() { return partialTicks; }
}

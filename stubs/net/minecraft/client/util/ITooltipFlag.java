// Stand-in for Minecraft 1.12.2: how detailed a tooltip is.
package net.minecraft.client.util;

public interface ITooltipFlag {
    enum TooltipFlags implements ITooltipFlag { NORMAL }
}

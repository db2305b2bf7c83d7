// Stand-in for Minecraft 1.12.2: a chunk render layer.
package net.minecraft.util;

public enum BlockRenderLayer { SOLID, CUTOUT_MIPPED, CUTOUT, TRANSLUCENT }

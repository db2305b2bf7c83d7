// Stand-in for Minecraft 1.12.2: an item use outcome.
package net.minecraft.util;

public enum EnumActionResult { SUCCESS, PASS, FAIL }

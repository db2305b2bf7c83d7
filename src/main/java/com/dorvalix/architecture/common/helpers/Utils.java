/*
 * Client-side helpers that read a block state's sprite and colour multiplier from the running
 * game, merge boxes into one, and name a block, preferring its item's name for the given meta.
 */
package com.dorvalix.architecture.common.helpers;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.TextFormatting;

public class Utils {

	/** The particle sprite of the state's baked model. */
	public static TextureAtlasSprite getSpriteForBlockState(IBlockState state) {
		return Minecraft.func_71410_x().func_175602_ab().func_175023_a().func_178122_a(state);
	}

	/** The block's colour multiplier as 0xRRGGBB, white when it has none. */
	public static int getColourFromState(IBlockState state) {
		if (state == null) return 0xffffff;
		int c = Minecraft.func_71410_x().func_184125_al().func_186724_a(state, null, null, 0);
		// -1 stands for no multiplier; any other value loses its top byte, so 0xff804020 gives
		// 0x804020.
		return c == -1 ? 0xffffff : c & 0xffffff;
	}

	/** The smallest box holding all of them, null for none. */
	public static AxisAlignedBB unionOfBoxes(List<AxisAlignedBB> list) {
		AxisAlignedBB box = null;
		// Each box is merged into the running union, so an empty list gives null and a single box
		// comes back as is.
		for (AxisAlignedBB b : list) box = box == null ? b : box.func_111270_a(b);
		return box;
	}

	public static String displayNameOnlyOfBlock(Block block, int meta) {
		Item item = Item.func_150898_a(block);
		// With no item the empty stack stands in, so the next line falls back to the block's own
		// name.
		ItemStack stack = item == null ? ItemStack.field_190927_a : new ItemStack(item, 1, meta);
		return stack.func_190926_b() ? block.func_149732_F() : stack.func_82833_r();
	}

	public static String displayNameOfBlock(Block block, int meta) {
		return TextFormatting.GRAY + displayNameOnlyOfBlock(block, meta);
	}

}

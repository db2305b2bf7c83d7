package com.dorvalix.architecture.common.item;

import com.dorvalix.architecture.common.ArchitectureContent;

import net.minecraft.item.Item;

/** The mod's plain items, listed in its creative tab. */
public class ItemArchitecture extends Item {
	public ItemArchitecture() {
		func_77637_a(ArchitectureContent.SHAPE_TAB);
	}
}

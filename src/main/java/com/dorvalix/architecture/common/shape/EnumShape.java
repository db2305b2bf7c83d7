package com.dorvalix.architecture.common.shape;

import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.tile.TileShape;

import java.util.Locale;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

/** Every shape. Ids are stored in NBT and must never change; wedges (no kind given) get a Wedge of their own name. */
public enum EnumShape {
	ROOF_TILE(0, new ShapeKind.Model("roof_tile", null)),
	CORNER_PILLAR(1, new CornerPillar()),
	CLADDING_CORNER_PILLAR(2, new CladdingCornerPillar()),
	DOUBLE_ROOF_TILE(3, new DoubleRoofTile()),
	DOUBLE_SIDING(4, new DoubleSiding()),
	FENCE(5, new Fence()),
	WALL(6, new Wall()),
	LOGO(7, new Logo()),
	PANELING(8, new Paneling()),
	WALRUS(9, new WalrusKind()),
	WEDGE_A_BASE(10, null),
	WEDGE_A_TIP(11, null),
	WEDGE_B_BASE(12, null),
	WEDGE_B_MIDDLE(13, null),
	WEDGE_B_TIP(14, null),
	WEDGE_C_BASE(15, null),
	WEDGE_C_MIDDLE_1(16, null),
	WEDGE_C_MIDDLE_2(17, null),
	WEDGE_C_TIP(18, null),
	WEDGE_A_BASE_SE(19, null),
	WEDGE_A_TIP_SE(20, null),
	WEDGE_B_BASE_SE(21, null),
	WEDGE_B_MIDDLE_SE(22, null),
	WEDGE_B_TIP_SE(23, null),
	WEDGE_C_BASE_SE(24, null),
	WEDGE_C_MIDDLE_1_SE(25, null),
	WEDGE_C_MIDDLE_2_SE(26, null),
	WEDGE_C_TIP_SE(27, null);

	public final int id;
	public final ShapeKind kind;
	public final String translationKey;

	EnumShape(int id, ShapeKind kind) {
		String name = name().toLowerCase(Locale.ROOT);
		this.id = id;
		this.kind = kind != null ? kind : new Wedge(name);
		this.translationKey = "shape.architecturecraft." + name;
	}

	/** Cladding is placed on other shapes and not offered as an item of its own. */
	public boolean isCladding() {
		return this == CLADDING_CORNER_PILLAR;
	}

	/** Orients a just placed (or previewed) shape by its kind's rule. */
	public boolean orientOnPlacement(EntityPlayer player, TileShape te, BlockPos neighbourPos, IBlockState neighbourState, TileEntity neighbourTile, EnumFacing otherFace, Vector3 hit) {
		return kind.orientOnPlacement(player, te, neighbourPos, neighbourState, neighbourTile, otherFace, hit);
	}

	public String getLocalizedShapeName() {
		return I18n.func_135052_a(translationKey);
	}

	public static EnumShape forId(int id) {
		for (EnumShape s : values()) if (s.id == id) return s;
		return null;
	}

	/** The side whose local up points along d. */
	public static int sideForUpDirection(EnumFacing d) {
		return d.func_176734_d().ordinal();
	}
}

/*
 * Distinct power-of-two bit flags that can be combined in one int mask.
 */
package com.dorvalix.architecture.common.shape;

public class ShapeFlags {

	public static final int PLACE_UNDERNEATH = 1;
	public static final int PLACE_OFFSET = 2;
	public static final int GLOW = 4;
	public static final int SIDING = 8;

}

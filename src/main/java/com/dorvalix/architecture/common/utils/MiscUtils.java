/*
 * Double-to-int rounding helpers; iround sends halves up, so -2.5 gives -2.
 */
package com.dorvalix.architecture.common.utils;

public class MiscUtils {

	public static int iround(double x) {
		return (int) Math.round(x);
	}

	public static int ifloor(double x) {
		return (int) Math.floor(x);
	}

}

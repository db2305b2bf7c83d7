/*
 * A mutable three-component double vector whose arithmetic returns new instances and leaves the
 * receiver as it was; it also reads a Vec3d and measures along an EnumFacing's direction.
 */
package com.dorvalix.architecture.common.helpers;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.math.Vec3i;

public class Vector3 {

	public static final Vector3 zero = new Vector3(0, 0, 0);

	public double x, y, z;

	public Vector3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector3(Vec3d v) {
		this(v.field_72450_a, v.field_72448_b, v.field_72449_c);
	}

	public static Vec3i getDirectionVec(EnumFacing f) {
		return f.func_176730_m();
	}

	public double dot(EnumFacing f) {
		Vec3i v = f.func_176730_m();
		// The direction's components are integers, so this is the signed extent along that face:
		// (0.2, 0.7, 0) against UP gives 0.7.
		return x * v.func_177958_n() + y * v.func_177956_o() + z * v.func_177952_p();
	}

	public Vector3 add(Vector3 v) {
		return new Vector3(x + v.x, y + v.y, z + v.z);
	}

	public Vector3 sub(Vector3 v) {
		return new Vector3(x - v.x, y - v.y, z - v.z);
	}

	public Vector3 mul(double c) {
		return new Vector3(x * c, y * c, z * c);
	}

	public double dot(Vector3 v) {
		return x * v.x + y * v.y + z * v.z;
	}

	public Vector3 cross(Vector3 v) {
		return new Vector3(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
	}

	public double length() {
		return Math.sqrt(dot(this));
	}

	public Vector3 normalize() {
		double l = length();
		// A zero vector comes back as itself rather than being divided by zero into NaNs.
		return l == 0 ? this : mul(1 / l);
	}

}

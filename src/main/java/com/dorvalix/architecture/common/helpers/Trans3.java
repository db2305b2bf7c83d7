package com.dorvalix.architecture.common.helpers;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

/** A rotation (3x3 matrix, row-major) followed by an offset: p -> m * p + o. */
public class Trans3 {

	private static final double[] I = {1, 0, 0, 0, 1, 0, 0, 0, 1};
	/** One quarter turn about +Y: (x, z) -> (z, -x), north to west. */
	private static final double[] TURN = {0, 0, 1, 0, 1, 0, -1, 0, 0};
	/** Rotations taking local down (0, -1, 0) to each EnumFacing; each wall's takes local +Z to world down. */
	private static final double[][] SIDES = {
		I, {1, 0, 0, 0, -1, 0, 0, 0, -1}, {1, 0, 0, 0, 0, -1, 0, 1, 0},
		{-1, 0, 0, 0, 0, -1, 0, -1, 0}, {0, 1, 0, 0, 0, -1, -1, 0, 0}, {0, -1, 0, 0, 0, -1, 1, 0, 0}
	};

	final double[] m;
	final Vector3 o;

	public Trans3(double x, double y, double z) {
		this(I, new Vector3(x, y, z));
	}

	Trans3(double[] m, Vector3 o) {
		this.m = m;
		this.o = o;
	}

	public static Trans3 blockCenter(BlockPos pos) {
		return new Trans3(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5);
	}

	/** Turns quarter turns about local up first, then takes local down to the given side. */
	public static Trans3 sideTurn(int side, int turn) {
		double[] r = SIDES[side];
		for (int i = turn & 3; i > 0; i--) r = mul(r, TURN);
		return new Trans3(r, Vector3.zero);
	}

	private static double[] mul(double[] a, double[] b) {
		double[] c = new double[9];
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				c[3 * i + j] = a[3 * i] * b[j] + a[3 * i + 1] * b[3 + j] + a[3 * i + 2] * b[6 + j];
		return c;
	}

	public Trans3 t(Trans3 u) {
		return new Trans3(mul(m, u.m), p(u.o));
	}

	public Trans3 turn(int i) {
		return t(sideTurn(0, i));
	}

	public Trans3 translate(double x, double y, double z) {
		return t(new Trans3(x, y, z));
	}

	public Vector3 v(Vector3 v) {
		return new Vector3(m[0] * v.x + m[1] * v.y + m[2] * v.z, m[3] * v.x + m[4] * v.y + m[5] * v.z, m[6] * v.x + m[7] * v.y + m[8] * v.z);
	}

	public Vector3 p(Vector3 v) {
		return v(v).add(o);
	}

	/** The inverse of v: the matrix is orthogonal, so its transpose. */
	public Vector3 iv(Vector3 v) {
		return new Vector3(m[0] * v.x + m[3] * v.y + m[6] * v.z, m[1] * v.x + m[4] * v.y + m[7] * v.z, m[2] * v.x + m[5] * v.y + m[8] * v.z);
	}

	public Vector3 ip(Vector3 v) {
		return iv(v.sub(o));
	}

	public AxisAlignedBB t(AxisAlignedBB b) {
		Vector3 a = p(new Vector3(b.field_72340_a, b.field_72338_b, b.field_72339_c));
		Vector3 c = p(new Vector3(b.field_72336_d, b.field_72337_e, b.field_72334_f));
		return new AxisAlignedBB(a.x, a.y, a.z, c.x, c.y, c.z);
	}

}

package com.dorvalix.architecture.client.render.target;

import com.dorvalix.architecture.client.render.ShaderCompat;
import com.dorvalix.architecture.client.render.shape.ShapeProbe;
import com.dorvalix.architecture.common.ArchitectureLog;
import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.tile.TileShape;
import com.dorvalix.architecture.common.utils.MiscUtils;
import com.dorvalix.architecture.compat.demonica.ShaderMaterialIds;
import com.dorvalix.architecture.compat.pulsar.PulsarRgb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 *
 * Renderer to push vertices into the world rendering pipeline.
 */

public class RenderTargetWorld extends RenderTargetBase {
	protected IBlockAccess world;
	protected BlockPos blockPos;
	protected IBlockState blockState;
	protected Block block;
	protected float cmr=1, cmg=1, cmb=1;
	protected boolean ao;
	protected boolean axisAlignedNormal;

	protected boolean renderingOccurred;

	protected final boolean inPreview;


	protected final boolean shaderPackInUse;

	protected float vr, vg, vb, va;
	protected int vlm1, vlm2;
	private final int lightValue;

	private final LightSamples samples;

	private BufferBuilder buff;

	/**
	 * Resolves the neighbouring shape's outer-wall corners for face culling;
	 * null disables culling and every face draws.
	 */
	private NeighbourGeometry neighbourGeometry;

	/**
	 * One captured face: its vertices with position, texture coordinates,
	 * resolved colour and lightmap values, plus the material to stamp when
	 * it is emitted.
	 */
	protected static final class Face {
		EnumFacing dir;
		int count;
		IBlockState material;
		double[] xs = new double[4], ys = new double[4], zs = new double[4];
		double[] us = new double[4], vs = new double[4];
		float[] rs = new float[4], gs = new float[4], bs = new float[4], as = new float[4];
		int[] l1 = new int[4], l2 = new int[4];

		Face(EnumFacing dir) {
			this.dir = dir;
		}

		void add(Vector3 p, double u, double v, float r, float g, float b, float a, int lm1, int lm2) {
			// Capacity starts at 4 and doubles when full, so triangles and quads never reallocate
			// but larger polygons still fit.
			if (count == xs.length) {
				int n = count * 2;
				xs = Arrays.copyOf(xs, n); ys = Arrays.copyOf(ys, n); zs = Arrays.copyOf(zs, n);
				us = Arrays.copyOf(us, n); vs = Arrays.copyOf(vs, n);
				rs = Arrays.copyOf(rs, n); gs = Arrays.copyOf(gs, n); bs = Arrays.copyOf(bs, n); as = Arrays.copyOf(as, n);
				l1 = Arrays.copyOf(l1, n); l2 = Arrays.copyOf(l2, n);
			}
			int i = count++;
			xs[i] = p.x; ys[i] = p.y; zs[i] = p.z;
			us[i] = u; vs[i] = v;
			rs[i] = r; gs[i] = g; bs[i] = b; as[i] = a;
			l1[i] = lm1; l2[i] = lm2;
		}
	}

	public RenderTargetWorld(IBlockAccess world, BlockPos pos, BufferBuilder buff, TextureAtlasSprite overrideIcon) {
		this(world, pos, buff, overrideIcon, false);
	}

	public RenderTargetWorld(IBlockAccess world, BlockPos pos, BufferBuilder buff, TextureAtlasSprite overrideIcon, boolean inPreview) {
		super(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), overrideIcon);
		this.world = world;
		this.blockPos = pos;
		this.blockState = world.func_180495_p(pos);
		this.block = blockState.func_177230_c();
		setBuff(buff);
		this.inPreview = inPreview;
		this.shaderPackInUse = !inPreview && ShaderCompat.isShaderPackInUse();
		this.ao = Minecraft.func_71379_u();
		// Ambient occlusion stays on only when the game setting allows it and this block gives off
		// no light.
		ao = ao && (block.func_149750_m(blockState) == 0);
		this.expandTrianglesToQuads = true;
		// Cached for sampleLight and faceBrightness.
		this.lightValue = blockState.func_185906_d();
		// The scratch window is per thread and keyed by offsets from this block, so it is cleared
		// here for every new target.
		this.samples = ao ? AO_SAMPLES.get() : null;
		if (samples != null) samples.begin(this.world);
	}

	@Override
	public void setMaterial(IBlockState state) {
		this.renderMaterial = state;
	}

	@Override
	public void setNormal(Vector3 n) {
		super.setNormal(n);
		// Tilted normals make brLightVertex sample the block itself.
		this.axisAlignedNormal = n.dot(face) >= 0.99D;
	}

	@Override
	protected void rawAddVertex(Vector3 v, double iu, double iv) {
		lightVertex(v);
		// Faces are opened lazily, tagged with the face direction current at their first vertex.
		if (currentFace == null) currentFace = new Face(face);
		currentFace.add(v, iu, iv, vr, vg, vb, va, vlm1, vlm2);
		renderingOccurred = true;
	}

	@Override
	public void endFace() {
		if (currentFace != null) {
			// The material is taken when the face closes, so a setMaterial call before endFace
			// still applies to it.
			currentFace.material = renderMaterial;
			faces.add(currentFace);
			currentFace = null;
		}
		super.endFace();
	}

	protected void lightVertex(Vector3 vec) {
		// Overlay decals take neither occlusion nor directional shade:
		// full brightness with maximum sky and block light.
		if (overlayPass) { setLight(1f, 15 << 20 | 15 << 4); return; }
		if (ao) {
			aoLightVertex(vec);
		} else {
			brLightVertex(vec);
		}
	}

	/**
	 * Averages light and ambient occlusion over the block cells overlapping a
	 * box around the vertex, shifted along the face normal.
	 */
	protected void aoLightVertex(Vector3 v) {
		Vector3 n = normal;
		double brSum1=0, brSum2=0, lvSum=0, wt=0;
		// Pushing the box 1.1 along the normal and intersecting it with the unshifted box keeps
		// samples on the outer side. For a +Y normal the Y extent is v.y+0.1..v.y+1, which is 0.9
		// high, and X and Z are 2 wide each, so the volume is 3.6.
		double shift = 1.1d;
		double vx = v.x+n.x*shift;
		double vy = v.y+n.y*shift;
		double vz = v.z+n.z*shift;
		double minX = Math.max(v.x-1, vx-1);
		double maxX = Math.min(v.x+1, vx+1);
		double minY = Math.max(v.y-1, vy-1);
		double maxY = Math.min(v.y+1, vy+1);
		double minZ = Math.max(v.z-1, vz-1);
		double maxZ = Math.min(v.z+1, vz+1);
		double volInv = 1/((maxX-minX)*(maxY-minY)*(maxZ-minZ));

		// Per-axis candidate cells with their overlap lengths; each cell's
		// weight is the product of the three, times 1/volume. Block samples
		// are memoized in the scratch arrays.
		LightSamples s = samples;
		int[] sx = s.xs, sy = s.ys, sz = s.zs;
		double[] wx = s.wx, wy = s.wy, wz = s.wz;
		int nx = axisCells(v.x, minX, maxX, sx, wx);
		int ny = axisCells(v.y, minY, maxY, sy, wy);
		int nz = axisCells(v.z, minZ, maxZ, sz, wz);
		BlockPos.MutableBlockPos bp = s.pos;
		int bx = blockPos.func_177958_n(), by = blockPos.func_177956_o(), bz = blockPos.func_177952_p();
		for (int ix=0; ix<nx; ix++) {
			int X = sx[ix];
			double wox = wx[ix];
			for (int iy=0; iy<ny; iy++) {
				int Y = sy[iy];
				double woy = wy[iy];
				for (int iz=0; iz<nz; iz++) {
					int Z = sz[iz];
					double w = volInv * wox * woy * wz[iz];
					int br;
					float lv;
					int slot = s.slot(X - bx, Y - by, Z - bz);
					// Cells outside the window (slot -1) are sampled every time and never cached.
					if (slot >= 0 && s.used[slot]) {
						br = s.light[slot];
						lv = s.ao[slot];
					} else {
						bp.func_181079_c(X, Y, Z);
						try {
							br = sampleLight(bp);
						} catch (RuntimeException e) {
							// The position is logged for diagnosis and the exception is still
							// thrown.
							ArchitectureLog.info("BaseWorldRenderTarget.aoLightVertex: getMixedBrightnessForBlock(%s) with weight %s for block at %s: %s\n", bp, w, blockPos, e);
							throw e;
						}
						// The shape's own cell counts as fully open so that it never occludes
						// itself.
						if (X == bx && Y == by && Z == bz) {
							lv = 1f;
						} else {
							IBlockState bs = world.func_180495_p(bp);
							lv = bs.func_177230_c().func_185485_f(bs);
						}
						if (slot >= 0) {
							s.used[slot] = true;
							s.light[slot] = br;
							s.ao[slot] = lv;
						}
					}
					// Unlit cells are left out of the light average but still count toward
					// occlusion.
					if (br != 0) {
						double br1 = ((br >> 16) & 0xff) / 240d;
						double br2 = (br & 0xff) / 240d;
						brSum1 += w * br1;
						brSum2 += w * br2;
						wt += w;
					}
					lvSum += w * lv;
				}
			}
		}
		int brv;
		// If every sampled cell was unlit, fall back to this block's own light. Example: an
		// average of 0.5 in the high channel packs as 120 << 16.
		if (wt>0) {
			brv = (MiscUtils.iround(brSum1 / wt * 240d) << 16) | (MiscUtils.iround(brSum2 / wt * 240d));
		} else {
			brv = sampleLight(blockPos);
		}
		setLight(faceBrightness() * (float)lvSum, brv);
	}

	/**
	 * Fills the cells among floor(vc-1)..floor(vc+1) that overlap [lo, hi],
	 * in ascending order, with their overlap lengths as weights, and returns
	 * how many were filled.
	 */
	private static int axisCells(double vc, double lo, double hi, int[] cells, double[] ws) {
		// The range lies inside [vc-1, vc+1], which is at most 2 wide, so it covers at most three
		// cells and the size-3 arrays are enough. Example: vc=0.5, lo=-0.5, hi=1.5 gives cells -1,
		// 0 and 1 with weights 0.5, 1 and 0.5.
		int n = 0;
		for (int d=-1; d<=1; ++d) {
			int s = MiscUtils.ifloor(vc + d);
			double wt = Math.max(0, Math.min(hi, s+1) - Math.max(lo, s));
			if (wt > 0) {
				cells[n] = s;
				ws[n] = wt;
				n++;
			}
		}
		return n;
	}

	protected int sampleLight(BlockPos pos) {
		return world.func_175626_b(pos, lightValue);
	}

	/**
	 * Directional face shade; light-emitting blocks are left unshaded while a
	 * shader pack is in use.
	 */
	private float faceBrightness() {
		return (shaderPackInUse && lightValue > 0) ? 1f : shade;
	}

	protected void brLightVertex(Vector3 v) {
		Vector3 n = normal;
		BlockPos p;
		if (axisAlignedNormal) {
			// The 0.01 nudge along the normal picks the cell in front of the face rather than the
			// one the vertex sits on.
			p = new BlockPos(
					(int) Math.floor(v.x+0.01*n.x),
					(int) Math.floor(v.y+0.01*n.y),
					(int) Math.floor(v.z+0.01*n.z)
			);
		} else {
			p = blockPos;
		}
		int br = sampleLight(p);
		setLight(faceBrightness(), br);
	}

	/**
	 * Scratch state for aoLightVertex: a 7^3 window of memoized block samples
	 * around the shape's block plus the per-axis candidate cells.
	 */
	private static final class LightSamples {
		/** Largest cell offset from the shape's block kept in the window. */
		private static final int R = 3;
		private static final int N = 2 * R + 1;

		/** light/ao keyed by ((dx + R)*N + (dy + R))*N + (dz + R), valid where used. */
		final int[] light = new int[N * N * N];
		final float[] ao = new float[N * N * N];
		final boolean[] used = new boolean[N * N * N];
		final int[] xs = new int[3], ys = new int[3], zs = new int[3];
		final double[] wx = new double[3], wy = new double[3], wz = new double[3];
		final BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

		IBlockAccess world;

		/** Binds the world and clears the memoized samples. */
		void begin(IBlockAccess newWorld) {
			world = newWorld;
			Arrays.fill(used, false);
		}

		/** Window slot for a cell offset from the shape's block, or -1 out of range. */
		int slot(int dx, int dy, int dz) {
			if (dx < -R || dx > R || dy < -R || dy > R || dz < -R || dz > R) return -1;
			return ((dx + R) * N + (dy + R)) * N + (dz + R);
		}
	}

	private static final ThreadLocal<LightSamples> AO_SAMPLES = new ThreadLocal<LightSamples>() {
		@Override
		protected LightSamples initialValue() {
			return new LightSamples();
		}
	};

	protected void setLight(float shadow, int brightness) {
		vr = shadow * cmr * r();
		vg = shadow * cmg * g();
		vb = shadow * cmb * b();
		va = a();

		// The high 16 bits are sky light and the low 16 bits are block light.
		vlm1 = brightness >> 16;
		vlm2 = brightness & 0xFFFF;

		// Preview rendering puts a floor of 80 under both lightmap values so that the shape stays
		// visible in the dark.
		if (inPreview) {
			vlm1 = Math.max(vlm1, 80);
			vlm2 = Math.max(vlm2, 80);
		}
	}

	public boolean end() {
		super.finish();
		// A face left open at the end is kept without a material, so emit does not stamp it.
		if (currentFace != null) {
			faces.add(currentFace);
			currentFace = null;
		}
		boolean[] hidden = null;
		// Culling needs at least two faces and is skipped once any overlay has begun.
		if (faces.size() > 1 && overlayStart < 0) {
			try {
				hidden = findHiddenFaces();
			} catch (RuntimeException e) {
				ArchitectureLog.error("ArchitectureCraft: face culling failed at {}, drawing all faces. {}", blockPos, e.toString());
			}
		}
		// Pulsar RGB: tint the vertices emitted for this block.
		boolean rgb = !inPreview && PulsarRgb.available();
		// The vertex count before emitting marks where this block's vertices start for tinting.
		int rgbStart = rgb ? buff.func_178989_h() : 0;
		int rgbToken = rgb ? PulsarRgb.suppress() : 0;
		try {
			for (int i = 0; i < faces.size(); i++) {
				if (hidden == null || !hidden[i]) emit(faces.get(i));
			}
		} finally {
			if (rgb) {
				PulsarRgb.tint(buff, rgbStart);
				PulsarRgb.restore(rgbToken);
			}
		}
		// Clearing the list lets end() be called again without emitting the same faces twice.
		faces.clear();
		return renderingOccurred;
	}

	protected void emit(Face f) {
		// The material stamp has to be written before the face's vertices.
		if (f.material != null) ShaderMaterialIds.stamp(getWorldRenderer(), blockPos, f.material, lightValue);
		BufferBuilder out = getWorldRenderer();
		for (int i = 0; i < f.count; i++) {
			out.func_181662_b(f.xs[i], f.ys[i], f.zs[i]);
			out.func_181666_a(f.rs[i], f.gs[i], f.bs[i], f.as[i]);
			out.func_187315_a(f.us[i], f.vs[i]);
			out.func_187314_a(f.l1[i], f.l2[i]);
			out.func_181675_d();
		}
	}

	/**
	 * For each of the six directions, marks this shape's boundary faces hidden
	 * when the neighbouring shape has the same base and secondary materials
	 * and its corner keys on the facing wall match this shape's boundary
	 * corners exactly.
	 */
	protected boolean[] findHiddenFaces() {
		// The indices match the faces list, and everything is drawn by default.
		boolean[] hidden = new boolean[faces.size()];
		// No neighbour geometry means there is nothing to cull against.
		if (inPreview || neighbourGeometry == null) return hidden;
		TileShape te = TileShape.get(world, blockPos);
		if (te == null || te.getShape() == null) return hidden;
		for (EnumFacing dir : EnumFacing.values()) {
			List<Integer> here = boundaryFaces(dir);
			if (here.isEmpty()) continue;
			TileShape nte = TileShape.get(world, blockPos.func_177972_a(dir));
			if (nte == null || nte.getShape() == null) continue;
			if (!sameMaterials(te, nte)) continue;
			// A failing lookup leaves the faces on this side drawn.
			Set<Long> theirs;
			try {
				theirs = neighbourGeometry.cornersOn(nte, dir.func_176734_d());
			} catch (RuntimeException e) {
				continue;
			}
			if (theirs == null || theirs.isEmpty()) continue;
			// The neighbour's corner keys moved into this shape's local frame.
			Set<Long> shiftedTheirs = shift(theirs, dir);
			// Only an exact set match hides the faces, so a partial overlap keeps them drawn.
			if (!shiftedTheirs.equals(corners(here))) continue;
			for (int i : here) hidden[i] = true;
		}
		return hidden;
	}

	/** Base and secondary block must match - the join material condition. */
	private static boolean sameMaterials(TileShape a, TileShape b) {
		return Objects.equals(a.getBaseBlockState(), b.getBaseBlockState())
				&& Objects.equals(a.getSecondaryBlockState(), b.getSecondaryBlockState());
	}

	/**
	 * Moves corner keys one block along {@code dir}: each axis field of the
	 * key (21 bits apart) is offset by the direction component times 10000.
	 */
	private static Set<Long> shift(Set<Long> keys, EnumFacing dir) {
		// Negative directions give a negative delta, so the field is reduced. Example: EAST gives
		// 10000L << 42, which adds 10000 to the X field.
		long delta = (dir.func_176730_m().func_177958_n() * 10000L << 42)
				+ (dir.func_176730_m().func_177956_o() * 10000L << 21)
				+ dir.func_176730_m().func_177952_p() * 10000L;
		Set<Long> out = new HashSet<>(keys.size() * 2);
		for (long k : keys) out.add(k + delta);
		return out;
	}

	/** Indices of the faces facing {@code dir} that lie on the block's wall in that direction. */
	protected List<Integer> boundaryFaces(EnumFacing dir) {
		List<Integer> found = new ArrayList<>(4);
		for (int i=0; i<faces.size(); i++) {
			Face f = faces.get(i);
			if (f.dir == dir && onBoundary(f, dir)) found.add(i);
		}
		return found;
	}

	/** A face is a boundary join candidate when every vertex sits on the block's wall plane. */
	protected boolean onBoundary(Face f, EnumFacing dir) {
		// Block-local wall plane: 1 for positive directions, 0 for negative ones.
		double plane = dir.func_176743_c() == EnumFacing.AxisDirection.POSITIVE ? 1 : 0;
		for (int i=0; i<f.count; i++) {
			// A tolerance of 0.0001 absorbs floating-point error in the vertex positions.
			if (Math.abs(local(f, i, dir.func_176740_k()) - plane) > 0.0001) return false;
		}
		return true;
	}

	/** Union of corner keys over the given boundary faces, in this shape's frame. */
	protected Set<Long> corners(List<Integer> indices) {
		Set<Long> keys = new HashSet<>();
		for (int index : indices) {
			Face f = faces.get(index);
			for (int i = 0; i < f.count; i++)
				keys.add(ShapeProbe.cornerKey(local(f, i, EnumFacing.Axis.X), local(f, i, EnumFacing.Axis.Y), local(f, i, EnumFacing.Axis.Z)));
		}
		return keys;
	}

	/** Component of one stored vertex along {@code axis}, block-local. */
	protected double local(Face f, int i, EnumFacing.Axis axis) {
		switch (axis) {
			case X: return f.xs[i] - blockX;
			case Y: return f.ys[i] - blockY;
			default: return f.zs[i] - blockZ;
		}
	}

	/**
	 * Resolves the outer-wall corners of a neighbouring shape for face culling.
	 */
	public interface NeighbourGeometry {
		/**
		 * Block-local corner keys of the neighbouring shape's outer wall on
		 * {@code wall}, keyed like {@code ShapeProbe.cornerKey}. Null/empty
		 * disables culling against that wall.
		 */
		Set<Long> cornersOn(TileShape neighbour, EnumFacing wall);
	}

	/**
	 * Installs the neighbour-geometry resolver for face culling; null disables
	 * culling and every face draws.
	 */
	public void setNeighbourGeometry(NeighbourGeometry geometry) {
		this.neighbourGeometry = geometry;
	}

	/**
	 * Begins an overlay pass (moss, etc.): vertices are lit at full
	 * brightness, and once an overlay has begun no face culling is done.
	 */
	public void beginOverlay() {
		overlayPass = true;
		// Only the first overlay records its start, so overlayStart >= 0 means some overlay has
		// occurred.
		if (overlayStart < 0) overlayStart = faces.size();
	}

	/** Ends the current overlay pass; the next quads are base geometry again. */
	public void endOverlay() {
		overlayPass = false;
	}

	public boolean isOverlayPass() {
		return overlayPass;
	}

	public BufferBuilder getWorldRenderer() {
		return buff;
	}
	public void setBuff(BufferBuilder buff) {
		this.buff = buff;
	}

	private IBlockState renderMaterial;
	// Captured faces, emitted in end().
	private final List<Face> faces = new ArrayList<>();
	private Face currentFace;
	private boolean overlayPass;
	private int overlayStart = -1;
}

package com.dorvalix.architecture.client.render.shape;

import com.dorvalix.architecture.client.render.target.RenderTargetBase;
import com.dorvalix.architecture.client.render.texture.ITexture;
import com.dorvalix.architecture.common.helpers.Trans3;
import com.dorvalix.architecture.common.helpers.Vector3;
import com.dorvalix.architecture.common.tile.TileShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public final class ShapeProbe extends RenderTargetBase {
    // Scale applied to block-local coordinates before rounding them into corner keys.
    private static final double SCALE = 10000.0;

    @SuppressWarnings("unchecked")
    private final Set<Long>[] faces = new Set[EnumFacing.values().length];
    private final List<Long> current = new ArrayList<>();
    private EnumFacing currentDir;
    private EnumFacing.Axis currentAxis;
    private double currentPlane;
    private boolean currentOnPlane;

    // Key value meaning the probe result must not be cached
    public static final long NO_KEY = -1L;

    /** Per-thread size at which the probe cache is cleared wholesale. */
    private static final int CACHE_LIMIT = 512;

    private ShapeProbe(BlockPos pos) {
        super(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), null);
    }

    /**
     * Render the tile's shape against a fresh probe and return it, with the
     * corners of each face lying on the block boundary recorded per direction.
     */
    public static ShapeProbe probe(TileShape te, ITexture[] textures, boolean renderBase, boolean renderSecondary, int baseColour, int secondaryColour) {
        ShapeProbe probe = new ShapeProbe(te.func_174877_v());
        Trans3 t = Trans3.blockCenter(te.func_174877_v()).t(te.localToGlobalRotation());
        te.getShape().kind.renderShape(te, textures, probe, t, renderBase, renderSecondary, baseColour, secondaryColour);
        return probe;
    }

    /**
     * A key identifying the probe's output for this tile, built from the shape id,
     * side, turn, disabled connections, neighbour signature and render flags, or
     * {@link #NO_KEY} when there is no shape or the shape kind gives no neighbour signature.
     */
    public static long keyFor(TileShape te, boolean renderBase, boolean renderSecondary) {
    	if (te.getShape() == null) return NO_KEY;
        long neighbourhood = te.getShape().kind.neighbourSignature(te);
        if (neighbourhood < 0) return NO_KEY;
        int disabled = 0;
        for (EnumFacing dir : EnumFacing.values()) {
            if (!te.connectionIsEnabledGlobal(dir)) {
                disabled = disabled | (1 << dir.ordinal());
            }
        }
        // From the low bits: 1 bit secondary, 1 bit base, 6 bits neighbour signature,
        // 6 bits disabled-connection mask, 2 bits turn, 3 bits side, rest shape id + 1.
        long key = te.getShape().id + 1;
        key = key << 3 | te.getSide() & 7;
        key = key << 2 | te.getTurn() & 3;
        key = key << 6 | disabled;
        // Only the low 6 bits of the signature are kept, so signatures that differ only above bit
        // 5 share a key.
        key = key << 6 | neighbourhood & 63;
        key = key << 1 | (renderBase ? 1 : 0);
        key = key << 1 | (renderSecondary ? 1 : 0);
        return key;
    }

    /**
     * The probe's recorded corners on {@code boundary}. Results are cached per thread
     * by {@code key}; with {@link #NO_KEY} the shape is probed every time.
     */
    public static Set<Long> cornersOn(TileShape te, ITexture[] textures, boolean renderBase, boolean renderSecondary, int baseColour, int secondaryColour, long key, EnumFacing boundary) {
        if (key == NO_KEY) return probe(te, textures, renderBase, renderSecondary, baseColour, secondaryColour).cornersOn(boundary);
        Map<Long, Set<Long>[]> cache = PROBE_CACHE.get();
        Set<Long>[] faces = cache.get(key);
        if (faces == null) {
            faces = probe(te, textures, renderBase, renderSecondary, baseColour, secondaryColour).faces;
            // The whole map is dropped before inserting, so it never holds more than CACHE_LIMIT
            // entries.
            if (cache.size() >= CACHE_LIMIT) cache.clear();
            cache.put(key, faces);
        }
        // The returned set is the cached instance, shared by later calls with the same key. It is
        // null when no face was recorded on that boundary.
        return faces[boundary.ordinal()];
    }

    /** Per-thread map from probe key to per-face corner sets. */
    private static final ThreadLocal<Map<Long, Set<Long>[]>> PROBE_CACHE = new ThreadLocal<Map<Long, Set<Long>[]>>() {
        @Override protected Map<Long, Set<Long>[]> initialValue() { return new HashMap<>(); }
    };

    /** The recorded outer corners on a given face, or null. */
    public Set<Long> cornersOn(EnumFacing dir) {
        return faces[dir.ordinal()];
    }

    @Override
    protected void rawAddVertex(Vector3 p, double u, double v) {
        double x = p.x - blockX, y = p.y - blockY, z = p.z - blockZ;
        if (current.isEmpty()) {
            currentDir = face;
            currentAxis = face == null ? null : face.func_176740_k();
            // Positive-direction faces must lie at 1.0 on their axis and negative ones at 0.0. A
            // face with no direction is never recorded.
            currentPlane = (face != null && face.func_176743_c() != EnumFacing.AxisDirection.NEGATIVE) ? 1.0 : 0.0;
            currentOnPlane = currentAxis != null;
        }
        if (currentOnPlane) {
            double v0 = axisValue(x, y, z, currentAxis);
            // One vertex more than 1e-4 off the plane excludes the whole face.
            if (Math.abs(v0 - currentPlane) > 1e-4) currentOnPlane = false;
        }
        current.add(cornerKey(x, y, z));
    }

    @Override
    public void endFace() {
        if (currentOnPlane && currentDir != null && !current.isEmpty()) {
            int i = currentDir.ordinal();
            Set<Long> set = faces[i];
            if (set == null) {
                set = new HashSet<>();
                faces[i] = set;
            }
            set.addAll(current);
        }
        // Emptying the list makes the next vertex start a new face and read the face direction
        // again.
        current.clear();
        super.endFace();
    }

    private static double axisValue(double x, double y, double z, EnumFacing.Axis axis) {
        switch (axis) {
            case X: return x;
            case Y: return y;
            default: return z;
        }
    }

    /** Packs block-local coordinates, scaled and rounded, into a single key. */
    public static long cornerKey(double x, double y, double z) {
        // Rounding to 1/10000 of a block gives vertices closer than half that step the same key.
        return cornerKey(Math.round(x * SCALE), Math.round(y * SCALE), Math.round(z * SCALE));
    }

    public static long cornerKey(long x, long y, long z) {
        // Each coordinate gets a 21-bit field after a 100000 offset, so scaled values must lie in
        // -100000..1997151 (block-local -10 to about 199.7) or they spill into the next field.
        // Example: (1, 0, 0.5) scales to 10000, 0, 5000 and packs as fields 110000, 100000,
        // 105000.
        return ((x + 100_000L) << 42) | ((y + 100_000L) << 21) | (z + 100_000L);
    }
}

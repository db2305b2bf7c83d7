package com.dorvalix.architecture.compat.pulsar;

import com.dorvalix.architecture.common.ArchitectureLog;
import com.dorvalix.architecture.common.tile.TileShape;

import java.lang.reflect.Method;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * The RGB block-light bridge for printed shapes, reached entirely by reflection so Pulsar stays
 * optional and absent-safe. A shape holds its materials as tile data, so its emitted colour and its
 * light transmittance are derived here from the base and secondary materials through Pulsar's
 * {@code RgbStateProperties} words ({@code of}, {@code color} and {@code filter}).
 *
 * <p>Words of several materials merge with a per-channel maximum.
 */
public final class PulsarShapeLight {

    private static final int CLEAR = 0xfff;
    /** Full intensity on every 4-bit channel. */
    private static final int WHITE = 0xfff;

    private static volatile boolean resolved;
    private static boolean broken;
    private static Method of;
    private static Method color;
    private static Method filter;

    private static boolean refreshResolved;
    private static Method lightManager;
    private static Method rgbContextualLight;
    private static Method requestSample;

    private PulsarShapeLight() {
    }

    /** Packs a 4-bit-per-channel colour word for a shape's reported emitted light, or {@code 0} if dark. */
    public static int emission(IBlockAccess world, BlockPos pos, IBlockState state) {
        // A state with light 0 returns 0 without querying Pulsar.
        int light = state == null ? 0 : state.func_185906_d();
        if (light <= 0) {
            return 0;
        }
        // -1 means no material colour yet. The first known colour is taken as it is, and later
        // ones are merged by per-channel maximum.
        int merged = -1;
        for (int word : materials(world, pos)) {
            if (word < 0) continue;
            int packed = colourOf(word);
            merged = merged < 0 ? packed : merge(merged, packed);
        }
        // Without any known material colour the shape emits white, scaled to its light level.
        if (merged < 0) {
            return scaled(WHITE, light);
        }
        return scaled(merged, light);
    }

    /** Scales each 4-bit channel by {@code level / 15}; a level of 15 or more passes the colour through. */
    private static int scaled(int packed, int level) {
        if (level >= 15) return packed;
        // Each 4-bit channel is scaled with integer division. For example, 0xF80 at level 8 gives
        // r = 15*8/15 = 8, g = 8*8/15 = 4, b = 0, so 0x840.
        int r = ((packed >> 8) & 0xF) * level / 15;
        int g = ((packed >> 4) & 0xF) * level / 15;
        int b = (packed & 0xF) * level / 15;
        return (r << 8) | (g << 4) | b;
    }

    /** Packs the 12-bit light <b>transmittance</b> word for the shape, {@link #WHITE} when nothing filters. */
    public static int transmittance(IBlockAccess world, BlockPos pos, IBlockState state) {
        int blocked = 0;
        for (int word : materials(world, pos)) {
            if (word < 0) continue;
            blocked = merge(blocked, filterOf(word));
        }
        // Invert the accumulated filter into an openness word: channels that no material blocks read 15.
        return WHITE ^ blocked;
    }

    /** The shape's per-slot property words (base then secondary, {@code -1} for empty or unknown). */
    private static int[] materials(IBlockAccess world, BlockPos pos) {
        // Always exactly two entries (base, secondary), so callers can loop without checking
        // length.
        if (!resolve()) return new int[]{-1, -1};
        TileShape tile = TileShape.get(world, pos);
        if (tile == null) return new int[]{-1, -1};
        try {
            return new int[]{propertyWord(tile.getBaseBlockState()), propertyWord(tile.getSecondaryBlockState())};
        } catch (RuntimeException e) {
            return new int[]{-1, -1};
        }
    }

    /** The packed {@code RgbStateProperties} word for a block's state, or {@code -1} for air/unknown. */
    private static int propertyWord(IBlockState state) {
        // Air counts as an empty slot and is never passed to Pulsar.
        if (state == null || state.func_177230_c() == Blocks.field_150350_a) return -1;
        try {
            return (int) of.invoke(null, state);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            fail(e);
            return -1;
        }
    }

    /** The 4-bit-per-channel colour word for a property word ({@code RgbStateProperties.color}). */
    private static int colourOf(int word) {
        try {
            return (int) color.invoke(null, word);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            // A failed query counts as white.
            fail(e);
            return WHITE;
        }
    }

    /** The 4-bit-per-channel filter word for a property word ({@code RgbStateProperties.filter}). */
    private static int filterOf(int word) {
        try {
            return (int) filter.invoke(null, word);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            // A failed query filters nothing.
            fail(e);
            return 0;
        }
    }

    /** Per-channel maximum of two packed 4-bit-per-channel words. */
    private static int merge(int a, int b) {
        int rMax = Math.max((a >> 8) & 0xF, (b >> 8) & 0xF);
        int gMax = Math.max((a >> 4) & 0xF, (b >> 4) & 0xF);
        int bMax = Math.max(a & 0xF, b & 0xF);
        return (rMax << 8) | (gMax << 4) | bMax;
    }

    /** Asks Pulsar's contextual RGB light to resample {@code pos}; server side only, best effort. */
    public static void refresh(World world, BlockPos pos) {
        // isRemote is the world's client flag, so this only runs on the server side.
        if (world == null || pos == null || world.field_72995_K || !resolveRefresh()) return;
        try {
            Object manager = lightManager.invoke(world);
            if (manager == null) return;
            Object contextual = rgbContextualLight.invoke(manager);
            if (contextual != null) {
                requestSample.invoke(contextual, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            }
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            // A failed refresh is ignored.
        }
    }

    private static synchronized boolean resolveRefresh() {
        // A null lightManager is what records that a failed lookup should not be tried again.
        if (refreshResolved) return lightManager != null;
        refreshResolved = true;
        try {
            Class<?> pulsarWorld = Class.forName("com.sumirelabs.pulsar.world.PulsarWorld");
            lightManager = pulsarWorld.getMethod("pulsar$getLightManager");
            Class<?> manager = Class.forName("com.sumirelabs.pulsar.light.WorldLightManager");
            rgbContextualLight = manager.getMethod("rgbContextualLight");
            Class<?> contextual = Class.forName("com.sumirelabs.pulsar.rgb.RgbContextualLightManager");
            requestSample = contextual.getMethod("request", int.class, int.class, int.class);
            return true;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            lightManager = null;
            return false;
        }
    }

    private static boolean resolve() {
        // After a failed query, resolve reports false. Every slot then reads unknown, so shapes
        // emit white and transmit everything.
        if (resolved) return !broken;
        try {
            Class<?> properties = Class.forName("com.sumirelabs.pulsar.api.RgbStateProperties");
            of = properties.getMethod("of", IBlockState.class);
            color = properties.getMethod("color", int.class);
            filter = properties.getMethod("filter", int.class);
            return true;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            broken = true;
            return false;
        } finally {
            // Set once the methods are in place, so another thread never reads them half resolved.
            resolved = true;
        }
    }

    private static void fail(Throwable e) {
        // Logs only on the first failure. Setting broken also stops further queries through
        // resolve.
        if (broken) return;
        broken = true;
        ArchitectureLog.error("ArchitectureCraft: Pulsar shape light query failed; shapes emit white and transmit all RGB light. {}",
                e.toString());
    }
}

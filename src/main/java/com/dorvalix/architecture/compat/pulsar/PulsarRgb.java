package com.dorvalix.architecture.compat.pulsar;

import com.dorvalix.architecture.common.ArchitectureLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.vertex.VertexFormat;

/**
 * Tints shape-chunk vertices with Pulsar's RGB block light by calling Pulsar's own
 * {@code RgbClient.tintAbgr} on the freshly emitted range, floored through
 * {@code RgbAmbientFloor.preserve}.
 *
 * <p>Reached by reflection so ArchitectureCraft holds no compile-time reference; if Pulsar cannot be
 * resolved, {@link #available} and {@link #suppress} report inactive and nothing is tinted.
 */
public final class PulsarRgb {

    private static volatile boolean resolved;
    private static boolean present;
    private static boolean broken;
    private static boolean failedOnce;

    private static Method active;
    private static Method skyActive;
    private static Method shaderActive;
    private static Method tintAbgr;
    private static Method preserve;
    private static Method suppressVertices;
    private static Method restoreVertices;
    private static Method drawState;
    private static Method stateActive;
    private static Method mark;
    private static Method generation;
    private static Method xOffset;
    private static Method yOffset;
    private static Method zOffset;
    private static Field vanillaRendered;

    private PulsarRgb() {
    }

    /** True when Pulsar's RGB block or sky light is active and its shader runtime is not. */
    public static boolean available() {
        // Once fail() sets broken, tinting stays off for the session. suppress and restore ignore
        // broken, so a token already handed out can still be restored.
        if (broken || !resolve()) {
            return false;
        }
        try {
            // An active Pulsar shader runtime overrides RGB light: no tint even if block or sky
            // light is on.
            if (Boolean.TRUE.equals(shaderActive.invoke(null))) {
                return false;
            }
            return Boolean.TRUE.equals(active.invoke(null)) || Boolean.TRUE.equals(skyActive.invoke(null));
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            fail(e);
            return false;
        }
    }

    /**
     * Switches off Pulsar's own per-vertex RGB for the draws that follow, returning the token
     * {@link #restore} expects (0 means there was none to switch off, or Pulsar is unavailable).
     */
    public static int suppress() {
        if (!resolve()) {
            return 0;
        }
        try {
            // A null result fails the Integer unboxing, and the catch treats that as a failure.
            return (Integer) suppressVertices.invoke(null);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            fail(e);
            return 0;
        }
    }

    /** Undoes {@link #suppress}; a no-op for the 0 token, an unloaded Pulsar, or a failure. */
    public static void restore(int token) {
        if (token == 0 || !resolve()) {
            return;
        }
        try {
            restoreVertices.invoke(null, token);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            fail(e);
        }
    }

    /**
     * Tints every vertex the caller just emitted, from {@code vertexStart} to the current vertex
     * count, using positions relative to the buffer's translation offsets.
     */
    public static void tint(BufferBuilder buffer, int vertexStart) {
        if (buffer == null || !resolve() || broken) {
            return;
        }
        try {
            VertexFormat format = buffer.func_178973_g();
            int end = buffer.func_178989_h();
            // Only formats with a colour element can be tinted.
            if (!format.func_177346_d() || end <= vertexStart) {
                return;
            }
            ByteBuffer bytes = buffer.func_178966_f();
            int stride = format.func_177338_f();
            int colorOffset = format.func_177340_e();
            // Offset of UV set 1 (lightmap coordinates), or -1 when the format has none.
            int uv = format.func_177347_a(1) ? format.func_177344_b(1) : -1;
            double ox = (Double) xOffset.invoke(buffer);
            double oy = (Double) yOffset.invoke(buffer);
            double oz = (Double) zOffset.invoke(buffer);
            boolean bigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
            for (int i = vertexStart; i < end; i++) {
                // Vertex start in bytes. The position is read as three floats at byte offsets 0, 4
                // and 8 of each vertex.
                int at = i * stride;
                // The field is little-endian byte order, so on a big-endian JVM the int reads byte-swapped.
                int colour = bytes.getInt(at + colorOffset);
                if (bigEndian) {
                    colour = Integer.reverseBytes(colour);
                }
                // The untinted colour is kept so preserve can floor the tinted result against it.
                int material = colour;
                colour = (Integer) tintAbgr.invoke(null, colour,
                        bytes.getFloat(at) - ox, bytes.getFloat(at + 4) - oy, bytes.getFloat(at + 8) - oz);
                if (uv >= 0) {
                    colour = (Integer) preserve.invoke(null, material, colour,
                            Short.toUnsignedInt(bytes.getShort(at + uv)) / 16.0F,
                            Short.toUnsignedInt(bytes.getShort(at + uv + 2)) / 16.0F);
                }
                // The tinted value is swapped back so the buffer keeps its little-endian layout.
                bytes.putInt(at + colorOffset, bigEndian ? Integer.reverseBytes(colour) : colour);
            }
            // While Pulsar's draw state is active, mark the tinted range with the buffer's generation tag.
            Object state = drawState.invoke(null);
            if (Boolean.TRUE.equals(stateActive.invoke(state))) {
                long tag = (Long) generation.invoke(buffer);
                mark.invoke(null, buffer, vertexStart, tag);
            }
            if (vanillaRendered != null) {
                // A static flag on Pulsar's client class, set after every successful tint pass.
                vanillaRendered.setBoolean(null, true);
            }
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            fail(e);
        }
    }

    private static boolean resolve() {
        if (resolved) {
            return present;
        }
        // Resolution is attempted once, or by each thread that comes while it is under way. A
        // missing class or method leaves present false for the session.
        try {
            Class<?> client = Class.forName("com.sumirelabs.pulsar.rgb.RgbClient");
            Class<?> ambient = Class.forName("com.sumirelabs.pulsar.rgb.RgbAmbientFloor");
            Class<?> context = Class.forName("com.sumirelabs.pulsar.rgb.RgbDrawContext");
            Class<?> state = Class.forName("com.sumirelabs.pulsar.rgb.RgbDrawState");
            Class<?> runtime = Class.forName("com.sumirelabs.pulsar.rgb.RgbShaderRuntime");
            Class<?> vertexTint = Class.forName("com.sumirelabs.pulsar.rgb.RgbVertexTint");
            Class<?> tags = Class.forName("com.sumirelabs.pulsar.rgb.RgbDynamicVertices");
            Class<?> offsets = Class.forName("com.sumirelabs.pulsar.rgb.RgbBuffer");
            active = client.getMethod("active");
            skyActive = client.getMethod("skyActive");
            tintAbgr = client.getMethod("tintAbgr", int.class, double.class, double.class, double.class);
            vanillaRendered = client.getField("vanillaRendered");
            preserve = ambient.getMethod("preserve", int.class, int.class, float.class, float.class);
            shaderActive = runtime.getMethod("active");
            suppressVertices = context.getMethod("suppressVertices");
            restoreVertices = context.getMethod("restoreVertices", int.class);
            drawState = context.getMethod("state");
            stateActive = state.getMethod("active");
            mark = vertexTint.getMethod("mark", BufferBuilder.class, int.class, long.class);
            generation = tags.getMethod("pulsar$rgbGeneration");
            xOffset = offsets.getMethod("pulsar$xOffset");
            yOffset = offsets.getMethod("pulsar$yOffset");
            zOffset = offsets.getMethod("pulsar$zOffset");
            present = true;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            present = false;
        }
        // Set after the lookups, so another thread never reads present or the methods half resolved.
        resolved = true;
        return present;
    }

    private static void fail(Throwable e) {
        // broken is set on every failure, but the error is logged only the first time.
        broken = true;
        if (failedOnce) {
            return;
        }
        failedOnce = true;
        ArchitectureLog.error("ArchitectureCraft: Pulsar RGB tint for shapes failed; shapes keep their scalar light. {}", e.toString());
    }
}

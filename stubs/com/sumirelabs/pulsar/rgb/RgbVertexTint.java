// Stand-in for Pulsar: records tinted vertex ranges.
package com.sumirelabs.pulsar.rgb;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.BufferBuilder;

public final class RgbVertexTint {
    /** Each mark: {buffer, vertexStart, generation}. */
    public static final List<Object[]> MARKS = new ArrayList<>();

    public static void mark(BufferBuilder buffer, int vertexStart, long generation) {
        MARKS.add(new Object[]{buffer, vertexStart, generation});
    }
}

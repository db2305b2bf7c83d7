// Stand-in for Pulsar: suppression of Pulsar's own per-vertex RGB around a draw.
package com.sumirelabs.pulsar.rgb;

public final class RgbDrawContext {
    private static final RgbDrawState STATE = new RgbDrawState();
    private static int depth;

    /** Token for restoreVertices; 0 when RGB light is off. */
    public static int suppressVertices() {
        if (!RgbClient.enabled) return 0;
        STATE.on = true;
        return ++depth;
    }

    public static void restoreVertices(int token) {
        depth = token - 1;
        STATE.on = depth > 0;
    }
    public static RgbDrawState state() { return STATE; }
}

// Stand-in for Pulsar: client RGB light switches and vertex tint.
package com.sumirelabs.pulsar.rgb;

public final class RgbClient {
    /** Switches for RGB block light and RGB sky light; off by default. */
    public static boolean enabled, sky;

    /** The light colour tints multiply by, 0xRRGGBB. */
    public static int lightColour = 0xffffff;
    public static boolean vanillaRendered;
    public static boolean active() { return enabled; }
    public static boolean skyActive() { return sky; }

    /** Multiplies an ABGR colour's channels by lightColour. */
    public static int tintAbgr(int abgr, double x, double y, double z) {
        int r = (abgr & 255) * (lightColour >> 16 & 255) / 255;
        int g = (abgr >> 8 & 255) * (lightColour >> 8 & 255) / 255;
        int b = (abgr >> 16 & 255) * (lightColour & 255) / 255;
        return abgr & 0xff000000 | b << 16 | g << 8 | r;
    }
}

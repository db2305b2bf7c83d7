// Stand-in for Pulsar: keeps tinted colour at least at the sky-lit material colour.
package com.sumirelabs.pulsar.rgb;

public final class RgbAmbientFloor {
    /** Per colour channel max(tinted, material * sky / 15); alpha from tinted. */
    public static int preserve(int material, int tinted, float block, float sky) {
        int out = tinted & 0xff000000;
        for (int s = 0; s < 24; s += 8)
            out |= Math.max(tinted >> s & 255, (int) ((material >> s & 255) * sky / 15)) << s;
        return out;
    }
}

// Stand-in for Pulsar: its shader runtime switch.
package com.sumirelabs.pulsar.rgb;

public final class RgbShaderRuntime {
    public static boolean enabled;
    public static boolean active() { return enabled; }
}

// Stand-in for Pulsar: whether an RGB draw is in progress.
package com.sumirelabs.pulsar.rgb;

public final class RgbDrawState {
    boolean on;
    public boolean active() { return on; }
}

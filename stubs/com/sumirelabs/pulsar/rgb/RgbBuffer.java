// Stand-in for Pulsar: a buffer's translation offsets (mixed into BufferBuilder).
package com.sumirelabs.pulsar.rgb;

public interface RgbBuffer {
    double pulsar$xOffset();
    double pulsar$yOffset();
    double pulsar$zOffset();
}

// Stand-in for Pulsar: a buffer's RGB generation tag (mixed into BufferBuilder).
package com.sumirelabs.pulsar.rgb;

public interface RgbDynamicVertices {
    long pulsar$rgbGeneration();
}

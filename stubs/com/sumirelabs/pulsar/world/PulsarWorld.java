// Stand-in for Pulsar: a world's light manager access (mixed into World).
package com.sumirelabs.pulsar.world;

public interface PulsarWorld {
    Object pulsar$getLightManager();
}

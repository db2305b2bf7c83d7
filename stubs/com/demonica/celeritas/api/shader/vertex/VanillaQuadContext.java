// Stand-in for Demonica: the per-quad context a shader reads.
package com.demonica.celeritas.api.shader.vertex;

/**
 * Holds position, block-state id and light; withBlockStateId mutates this and returns it.
 */
public class VanillaQuadContext {
    private final int x, y, z;
    private int blockStateId;
    private final byte light;

    public VanillaQuadContext(int x, int y, int z, int blockStateId, short planeMask, byte light) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.blockStateId = blockStateId;
        this.light = light;
    }

    public VanillaQuadContext withBlockStateId(int id) {
        blockStateId = id;
        return this;
    }
    public int getLocalX() { return x; }
    public int getLocalY() { return y; }
    public int getLocalZ() { return z; }
    public int getBlockStateId() { return blockStateId; }
    public byte getLightEmission() { return light; }
}

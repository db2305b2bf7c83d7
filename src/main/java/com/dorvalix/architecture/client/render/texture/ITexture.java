package com.dorvalix.architecture.client.render.texture;

/** Maps texture coordinates 0..1 to atlas coordinates. */
public interface ITexture {
    double u(double u, double v);

    double v(double u, double v);

    /** This texture turned by further quarter turns. */
    ITexture rotated(int quarterTurns);

    /** This texture mirrored when flip is set. */
    ITexture flipped(boolean flip);
}

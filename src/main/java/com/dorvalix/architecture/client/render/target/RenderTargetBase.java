package com.dorvalix.architecture.client.render.target;

import com.dorvalix.architecture.client.render.texture.ITexture;
import com.dorvalix.architecture.common.helpers.Vector3;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

/** Receives a model's faces vertex by vertex; subclasses decide where the vertices go. */
public abstract class RenderTargetBase {
    protected double blockX, blockY, blockZ;
    protected EnumFacing face;
    protected Vector3 normal;
    protected float shade = 1;
    protected boolean expandTrianglesToQuads;
    protected TextureAtlasSprite overrideIcon;
    protected ITexture texture;
    private float red = 1, green = 1, blue = 1;
    private int verticesPerFace = 4, vertexCount;

    public RenderTargetBase(double x, double y, double z, TextureAtlasSprite overrideIcon) {
        blockX = x;
        blockY = y;
        blockZ = z;
        this.overrideIcon = overrideIcon;
    }

    public void setMaterial(IBlockState state) {
    }

    /** Sets the normal, the nearest facing and the game's directional shade for it. */
    public void setNormal(Vector3 n) {
        normal = n;
        double best = -2;
        for (EnumFacing f : EnumFacing.values()) {
            double d = n.dot(f);
            if (d > best) { best = d; face = f; }
        }
        shade = (float) Math.min(1, n.x * n.x * 0.6 + n.y * n.y * (3 + n.y) / 4 + n.z * n.z * 0.8);
    }

    public void setTexture(ITexture texture) {
        this.texture = texture;
    }

    public void setColor(int rgb) {
        red = (rgb >> 16 & 255) / 255f;
        green = (rgb >> 8 & 255) / 255f;
        blue = (rgb & 255) / 255f;
    }

    public float r() { return red; }
    public float g() { return green; }
    public float b() { return blue; }
    public float a() { return 1; }

    /** The next n vertices make one face, closed by endFace after the last. */
    public void beginFace(int n) {
        verticesPerFace = n;
        vertexCount = 0;
    }

    /** Adds a vertex with texture coordinates 0..1 across the texture. */
    public void addVertex(Vector3 p, double u, double v) {
        double iu = overrideIcon != null ? overrideIcon.func_94214_a(16 * u) : texture.u(u, v);
        double iv = overrideIcon != null ? overrideIcon.func_94207_b(16 * v) : texture.v(u, v);
        rawAddVertex(p, iu, iv);
        if (++vertexCount == verticesPerFace) {
            // A triangle becomes a quad with its last vertex twice.
            if (vertexCount == 3 && expandTrianglesToQuads) rawAddVertex(p, iu, iv);
            endFace();
        }
    }

    protected abstract void rawAddVertex(Vector3 p, double u, double v);

    public void endFace() {
        vertexCount = 0;
    }

    public void finish() {
        if (vertexCount > 0) endFace();
    }
}

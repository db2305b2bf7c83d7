/*
 * Loads a block model from a JSON resource and draws it into a render target. fromResource parses
 * it with Gson, and init then rescales every coordinate from sixteenths to blocks and fills in
 * missing bounds, normals and texture coordinates. After that, render, getBounds and
 * addBoxesToList all work in block units centred on the origin. Each face chooses its texture and
 * colour by its slot number.
 */
package com.dorvalix.architecture.client.render.model;

import com.dorvalix.architecture.client.render.target.RenderTargetBase;
import com.dorvalix.architecture.client.render.texture.ITexture;
import com.dorvalix.architecture.common.ArchitectureLog;
import com.dorvalix.architecture.common.helpers.Trans3;
import com.dorvalix.architecture.common.helpers.Vector3;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.util.math.AxisAlignedBB;

/**
 * A JSON model in sixteenths of a block, block-centred (-8..8): {"bounds":[6], "boxes":[[6]...],
 * "faces":[{"t":slot, "n":[normal], "v":[[x,y,z(,u,v 0..16)]...], "tri":[[i,j,k]...]}...]}.
 * Bounds default to the union of the boxes, normals to the counter-clockwise winding, u,v to the
 * projection on the face's main plane; a face without "tri" is one triangle or quad.
 */
public class OBJSONModel implements IArchitectureModel {
    /**
     * Gson fills these fields by reflection, so their names must match the JSON keys.
     */
    double[] bounds;
    double[][] boxes;
    Face[] faces;

    static class Face {
        int t;
        double[] n;
        double[][] v;
        int[][] tri;
    }

    public static OBJSONModel fromResource(String path) {
        try (Reader r = new InputStreamReader(OBJSONModel.class.getResourceAsStream(path), StandardCharsets.UTF_8)) {
            // init runs once here, and the arrays it rescales in place are shared by every later
            // render.
            return new Gson().fromJson(r, OBJSONModel.class).init();
        } catch (Exception e) {
            // Any failure, including a missing resource, which makes the reader's constructor
            // throw, is logged and gives null.
            ArchitectureLog.error("Could not load model {}", path, e);
            return null;
        }
    }

    private OBJSONModel init() {
        // A box [0,0,0,16,8,16] becomes [0,0,0,1,0.5,1].
        for (double[] b : boxes) scale(b);
        if (bounds != null) scale(bounds);
        else {
            // The bounds start as a copy of the first scaled box and are widened: the first three
            // entries take minimums and the last three take maximums. For example,
            // [-0.5,-0.5,-0.5,0,0,0] and [0,0,0,0.5,0.5,0.5] give [-0.5,-0.5,-0.5,0.5,0.5,0.5].
            bounds = boxes[0].clone();
            for (double[] b : boxes)
                for (int i = 0; i < 6; i++) bounds[i] = i < 3 ? Math.min(bounds[i], b[i]) : Math.max(bounds[i], b[i]);
        }
        for (Face f : faces) {
            if (f.n == null) {
                // The normal is (v1-v0)×(v2-v0), normalised. It is taken before the vertices are
                // scaled, which only changes the length before normalising.
                Vector3 a = vec(f.v[0]), n = vec(f.v[1]).sub(a).cross(vec(f.v[2]).sub(a)).normalize();
                f.n = new double[] {n.x, n.y, n.z};
            }
            double[] n = f.n;
            // The largest normal component chooses the plane that u,v are projected onto; ties go
            // to Y, then to Z.
            double ax = Math.abs(n[0]), ay = Math.abs(n[1]), az = Math.abs(n[2]);
            for (int i = 0; i < f.v.length; i++) {
                double[] p = f.v[i];
                scale(p);
                // Vertices that carry their own u,v keep them, already divided by 16 by scale.
                if (p.length >= 5) continue;
                double u, w;
                // For example, a top face (n = 0,1,0) at x = -0.5, z = 0.5 gets u = 0 and v = 1,
                // while a downward face gets v = 0.5 - z. Side faces use v = 0.5 - y, so v is 0 at
                // the top.
                if (ay >= ax && ay >= az) { u = p[0] + .5; w = n[1] > 0 ? p[2] + .5 : .5 - p[2]; }
                else if (az >= ax) { u = n[2] > 0 ? p[0] + .5 : .5 - p[0]; w = .5 - p[1]; }
                else { u = n[0] > 0 ? .5 - p[2] : p[2] + .5; w = .5 - p[1]; }
                // Each vertex is replaced with five entries, so render can always read p[3] and
                // p[4].
                f.v[i] = new double[] {p[0], p[1], p[2], u, w};
            }
        }
        return this;
    }

    private static void scale(double[] a) {
        for (int i = 0; i < a.length; i++) a[i] /= 16;
    }

    private static Vector3 vec(double[] a) {
        return new Vector3(a[0], a[1], a[2]);
    }

    @Override
    public AxisAlignedBB getBounds() {
        return new AxisAlignedBB(bounds[0], bounds[1], bounds[2], bounds[3], bounds[4], bounds[5]);
    }

    @Override
    public void addBoxesToList(Trans3 t, List list) {
        for (double[] b : boxes) list.add(t.t(new AxisAlignedBB(b[0], b[1], b[2], b[3], b[4], b[5])));
    }

    @Override
    public void render(Trans3 t, RenderTargetBase target, int baseColourMult, int secondaryColourMult, ITexture... textures) {
        // Integer.MAX_VALUE leaves no slot fixed.
        render(t, target, baseColourMult, secondaryColourMult, Integer.MAX_VALUE, textures);
    }

    /**
     * Faces whose texture is null are left out. Slots from fixedFrom on are fixed artwork: drawn
     * white, with slot 0's pass only.
     */
    public void render(Trans3 t, RenderTargetBase target, int baseColourMult, int secondaryColourMult, int fixedFrom, ITexture[] textures) {
        for (Face f : faces) {
            // A slot past the end of textures counts as missing, so its face is skipped.
            ITexture tex = f.t < textures.length ? textures[f.t] : null;
            boolean fixed = f.t >= fixedFrom;
            // A fixed face also needs textures[0], so fixed artwork shows only in the base pass.
            // For example, with fixedFrom 2, slot 2 draws only when textures[0] is set.
            if (tex == null || fixed && textures[0] == null) continue;
            target.setTexture(tex);
            // Fixed slots are drawn white, slot 1 takes the secondary colour, and every other slot
            // takes the base colour.
            target.setColor(fixed ? 0xffffff : f.t == 1 ? secondaryColourMult : baseColourMult);
            // The normal is turned by the transform; setNormal also chooses the face's shade from
            // it.
            target.setNormal(t.v(vec(f.n)));
            // Without tri, a face is drawn from indices 0..2 when it has three vertices and 0..3
            // otherwise.
            int[][] tris = f.tri != null ? f.tri : new int[][] {f.v.length == 3 ? new int[] {0, 1, 2} : new int[] {0, 1, 2, 3}};
            for (int[] tri : tris) {
                // Each index list opens its own face, so triangles and quads in one face each
                // close after their own count.
                target.beginFace(tri.length);
                for (int i : tri) {
                    double[] p = f.v[i];
                    target.addVertex(t.p(vec(p)), p[3], p[4]);
                }
            }
        }
    }
}

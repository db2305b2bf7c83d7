/*
 * Interface for a loaded model. getBounds gives its overall box, addBoxesToList adds each
 * collision box through a transform, and render draws it with per-face textures and colours.
 */
package com.dorvalix.architecture.client.render.model;

import com.dorvalix.architecture.client.render.target.RenderTargetBase;
import com.dorvalix.architecture.client.render.texture.ITexture;
import com.dorvalix.architecture.common.helpers.Trans3;

import java.util.List;

import net.minecraft.util.math.AxisAlignedBB;

public interface IArchitectureModel {
    AxisAlignedBB getBounds();

    void addBoxesToList(Trans3 t, List list);

    void render(Trans3 t, RenderTargetBase target, int baseColourMult, int secondaryColourMult, ITexture... textures);
}

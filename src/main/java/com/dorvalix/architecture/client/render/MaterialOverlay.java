package com.dorvalix.architecture.client.render;

import com.dorvalix.architecture.common.ArchitectureConfig;
import com.dorvalix.architecture.common.helpers.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;

/**
 * Finds the second texture (tint or emissive overlay) in another block's baked model, so it can
 * be drawn over a shape face.
 *
 * <p>The model is probed generically: the material block's baked quads are walked looking for a
 * second atlas sprite, falling back to conventional texture-name suffixes. Results are cached per
 * material block state so the lookup runs once per state.
 */
public final class MaterialOverlay {

    /** Config gate so overlays can be turned off. */
    private static boolean enabled() { return ArchitectureConfig.overlays(); }

    /**
     * Keyed by the state id of the material state, so there is one entry per state.
     * ConcurrentHashMap rejects null values, hence the NONE sentinel for "no overlay".
     */
    private static final Map<Integer, Object> CACHE = new ConcurrentHashMap<>();
    /** Sentinel so a "no overlay" result is cached too. */
    private static final Object NONE = new Object();

    private MaterialOverlay() { }

    /** Clear the per-material-state cache (call on config save / reload). */
    public static void clearCache() { CACHE.clear(); }

    /**
     * Pre-resolved overlay layer: the atlas sprite plus whether its texture name marks it as
     * emissive.
     */
    public static final class Layer {
        public final TextureAtlasSprite sprite;
        public final boolean emissive;
        Layer(TextureAtlasSprite sprite, boolean emissive) { this.sprite = sprite; this.emissive = emissive; }
    }

    /** Resolve the overlay sprite and classify it. */
    public static Layer layerFor(IBlockAccess world, BlockPos pos, IBlockState material) {
        TextureAtlasSprite s = overlayFor(world, pos, material);
        if (s == null) return null;
        return new Layer(s, emissiveName(s));
    }

    /** whether the sprite's texture name marks it as an emissive glow layer (bloom or _emissive) */
    private static boolean emissiveName(TextureAtlasSprite s) {
        // A null sprite or null name counts as not emissive.
        String n = s == null ? null : s.func_94215_i();
        if (n == null) return false;
        // "x_emissive" and "x_active_emissive" match by suffix, "x_bloom" likewise, and
        // "x_emissive_on" matches by the infix test.
        return n.endsWith("_emissive") || n.endsWith("_bloom") || n.contains("_emissive_");
    }

    // ------------------------------------------------------------------ public

    /**
     * The overlay sprite for a material block state viewed from {@code world}, or {@code null} if
     * the material has no such layer or overlays are disabled.
     *
     * <p>First walks the material's baked model for the candidate states (see
     * {@link #candidates}), then falls back to texture naming conventions.
     */
    public static TextureAtlasSprite overlayFor(IBlockAccess world, BlockPos pos, IBlockState material) {
        if (!enabled() || material == null) return null;
        int key = Block.func_176210_f(material);
        Object cached = CACHE.get(key);
        // A cached NONE returns null without probing the model again.
        if (cached != null) return cached == NONE ? null : (TextureAtlasSprite) cached;

        TextureAtlasSprite s = null;
        // Any runtime failure while probing another block's model counts as "not found", so the
        // naming fallback below still runs.
        try {
            s = find(world, pos, material);
        } catch (RuntimeException ignored) {
            s = null;
        }
        // Final fallback: derive the overlay purely by texture naming convention.
        if (s == null) {
            s = byNaming(Utils.getSpriteForBlockState(material));
        }

        // The cache ignores world and pos, so the first position probed decides the result for
        // every later lookup of this state until clearCache.
        CACHE.put(key, s == null ? NONE : s);
        return s;
    }

    /**
     * Looks up {@code base}'s icon name plus each conventional suffix in the block atlas and
     * returns the first sprite whose name matches exactly.
     */
    private static TextureAtlasSprite byNaming(TextureAtlasSprite base) {
        if (base == null) return null;
        String icon = base.func_94215_i();
        // A missingno base has no real texture name to build suffixed names from.
        if (icon == null || icon.isEmpty() || "missingno".equals(icon)) return null;
        TextureMap map =
                Minecraft.func_71410_x().func_147117_R();
        for (String suffix : SUFFIXES) {
            TextureAtlasSprite s = map.func_110572_b(icon + suffix);
            // The atlas can hand back a sprite under another name for an unknown name; only an
            // exact name match counts.
            if (s == null || !(icon + suffix).equals(s.func_94215_i())) continue;
            return s;
        }
        return null;
    }

    /** Conventional second-layer suffixes, in priority order. */
    private static final String[] SUFFIXES =
            {"_bloom", "_active_emissive", "_emissive", "_active"};

    private static TextureAtlasSprite find(IBlockAccess world, BlockPos pos, IBlockState material) {
        TextureAtlasSprite base = Utils.getSpriteForBlockState(material);
        if (base == null) return null;
        // The model always comes from the plain material state; only the state passed to the quad
        // query varies between candidates.
        IBakedModel base_model = Minecraft.func_71410_x().func_175602_ab().func_184389_a(material);
        if (base_model == null) return null;

        // The first candidate that yields an overlay wins, so candidate order sets preference.
        for (IBlockState candidate : candidates(material, world, pos)) {
            TextureAtlasSprite overlay = overlayIn(base_model, candidate, base);
            if (overlay != null) return overlay;
        }
        return null;
    }

    /** The states to inspect, in preference order: extended with unlisted active=true, listed active=true, extended */
    private static List<IBlockState> candidates(IBlockState material, IBlockAccess world, BlockPos pos) {
        // Up to three states can be added; 2 is only the initial capacity.
        List<IBlockState> out = new ArrayList<>(2);

        // 1) ACTIVE may be an UNLISTED property on an IExtendedBlockState, so grab the live
        //    extended state and force active=true on it.
        IBlockState act_ext = withActiveUnlisted(material, world, pos);
        if (act_ext != null) out.add(act_ext);

        // 2) listed boolean `active` property
        IBlockState act = withActive(material);
        // contains() keeps a state that equals an earlier candidate from being probed twice.
        if (act != null && !out.contains(act)) out.add(act);

        // 3) live extended state (non-active)
        try {
            IBlockState ext = material.func_177230_c().getExtendedState(material, world, pos);
            if (ext != null && !out.contains(ext)) out.add(ext);
        } catch (RuntimeException ignored) { }
        return out;
    }

    /** force the block's UNLISTED boolean {@code ACTIVE} to TRUE on the live extended state. */
    private static IBlockState withActiveUnlisted(IBlockState material, IBlockAccess world, BlockPos pos) {
        IUnlistedProperty<Boolean> active = activeProperty(material.func_177230_c());
        if (active == null) return null;
        try {
            IBlockState ext = material.func_177230_c().getExtendedState(material, world, pos);
            // Only an IExtendedBlockState can carry an unlisted value, so a plain state gives no
            // candidate.
            if (!(ext instanceof IExtendedBlockState)) return null;
            return ((IExtendedBlockState) ext).withProperty(active, Boolean.TRUE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** locate a block's static unlisted {@code ACTIVE} property via reflection (walks superclasses). */
    private static IUnlistedProperty<Boolean> activeProperty(Block block) {
        // The walk stops before Block itself, so Block's own static fields are never scanned.
        for (Class<?> c = block.getClass(); c != null && c != Block.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) continue;
                if (!"ACTIVE".equals(f.getName())) continue;
                try {
                    f.setAccessible(true);
                    Object v = f.get(null);
                    // A static ACTIVE that is not an IUnlistedProperty is skipped, and the walk
                    // goes on to superclasses.
                    if (v instanceof IUnlistedProperty) return (IUnlistedProperty<Boolean>) v;
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // A reflection failure gives up on the whole block instead of trying
                    // superclasses.
                    return null;
                }
            }
        }
        return null;
    }

    private static IBlockState withActive(IBlockState material) {
        IProperty<?> p =
                material.func_177230_c().func_176194_O().func_185920_a("active");
        // Only a boolean property named "active" is forced on; any other type gives no candidate.
        if (p instanceof PropertyBool) {
            return material.func_177226_a((PropertyBool) p, Boolean.TRUE);
        }
        return null;
    }

    /**
     * Scan every block facing for a quad whose sprite differs from the sprite of the face's first
     * quad — that sprite is the overlay.
     */
    private static TextureAtlasSprite overlayIn(IBakedModel model, IBlockState state, TextureAtlasSprite base) {
        // Only the six facings are queried, so quads with no facing are never examined.
        for (EnumFacing face : EnumFacing.values()) {
            List<BakedQuad> quads;
            try {
                quads = model.func_188616_a(state, face, 0L);
            } catch (RuntimeException e) {
                continue;
            }
            // A face needs at least two quads to hold both the material and an overlay.
            if (quads == null || quads.size() < 2) continue;
            // The first quad's sprite is taken as the material; a different sprite marks the overlay.
            TextureAtlasSprite first = quads.get(0).func_187508_a();
            for (BakedQuad q : quads) {
                TextureAtlasSprite s = q.func_187508_a();
                // A sprite counts only if it is a different object and has a different name from
                // the first quad's.
                if (s != null && s != first && !s.func_94215_i().equals(first.func_94215_i())) {
                    return s;
                }
            }
        }
        return null;
    }

}

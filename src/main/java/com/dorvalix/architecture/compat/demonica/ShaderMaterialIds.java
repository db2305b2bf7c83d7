package com.dorvalix.architecture.compat.demonica;

import com.dorvalix.architecture.common.ArchitectureConfig;
import com.dorvalix.architecture.common.ArchitectureLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

/**
 * Writes Demonica/Celeritas's per-vertex block-state id (through {@code VanillaQuadContext}) into the
 * shape chunk mesh while it is being baked, so the shader provider can recognise a shape's material.
 *
 * <p>Only runs when {@link ArchitectureConfig#shaderMaterialIds()} is on.
 *
 * <p>Demonica is reached by reflection: this class has no compile-time dependency, and every Demonica
 * type is named by its binary string.
 */
public final class ShaderMaterialIds {

    private static boolean enabled() {
        return ArchitectureConfig.shaderMaterialIds();
    }

    // Ids come from the pack's getBlockStateId by default; set
    // -Darchitecturecraft.shaderIds.mode=state to use the runtime block-state ids instead.
    private static final boolean USE_PACK_IDS =
            !"state".equalsIgnoreCase(System.getProperty("architecturecraft.shaderIds.mode", "pack"));

    private static final String HOLDER = "com.demonica.celeritas.api.shader.ShaderProviderHolder";
    private static final String CONTEXT = "com.demonica.celeritas.api.shader.vertex.VanillaQuadContext";
    private static final String EXTENSION = "com.demonica.celeritas.api.shader.vertex.BufferBuilderExtension";
    private static final String PROVIDER = "com.demonica.celeritas.api.shader.ShaderProvider";

    private static volatile boolean resolved;
    private static Method isActive;
    private static Method getProvider;
    private static Method getBlockStateId;
    private static Method setActiveContext;
    private static Constructor<?> newContext;
    private static Method withBlockStateId;
    private static boolean failedOnce;

    // Resolved choice per block, for materials outside the translucent and cutout layers.
    private static final Map<Block, Chosen> chosen = new ConcurrentHashMap<>();

    /** Translucent and cutout resolution cached by the exact runtime state id. */
    private static final Map<Integer, Chosen> translucent = new ConcurrentHashMap<>();
    /**
     * Sentinel for "nothing to stamp". It is cached like a real choice so a failed lookup is not
     * retried, and ConcurrentHashMap cannot store null.
     */
    private static final Chosen NONE = new Chosen(null, -1);

    private ShaderMaterialIds() {}

    /** Drops cached ids so they are resolved again. */
    public static void clearCache() {
        chosen.clear();
        translucent.clear();
    }

    /**
     * Stamps the block-state id chosen for {@code material}, the section-local position and the light
     * level onto {@code buffer} as the active quad context.
     */
    public static void stamp(BufferBuilder buffer, BlockPos pos, IBlockState material, int lightLevel) {
        if (!enabled() || material == null) return;
        if (!isActive()) return;

        Chosen choice = choiceFor(material);
        // The null check covers a clearCache between putIfAbsent and get in choiceFor, which can
        // leave the map lookup empty.
        if (choice == null || choice == NONE) return; // nothing to stamp for this material
        try {
            // (localX, localY, localZ, blockStateId, localPlaneMask, lightEmission)
            Object context = newContext.newInstance(pos.func_177958_n() & 15, pos.func_177956_o() & 15,
                    pos.func_177952_p() & 15, choice.id, (short) 0, (byte) lightLevel);
            withBlockStateId.invoke(context, choice.id);
            setActiveContext.invoke(buffer, context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Only the first failure is logged. Later calls still try and fail silently.
            if (!failedOnce) {
                failedOnce = true;
                ArchitectureLog.error("Shader material ids: could not set the block context, shapes keep their own id", e);
            }
        }
    }

    /**
     * The state and id to stamp for a material. {@link #NONE} ({@code null} state, id -1) means nothing
     * is stamped.
     */
    private static final class Chosen {
        final IBlockState state;
        final int id;

        Chosen(IBlockState state, int id) {
            this.state = state;
            this.id = id;
        }
    }

    /**
     * The choice for this exact runtime state. Translucent and cutout materials use the id of the state
     * itself (pack id or runtime state id) and are cached by state; other materials resolve once per
     * block through {@link #resolve(Block)}.
     */
    private static Chosen choiceFor(IBlockState material) {
        Block block = material.func_177230_c();
        BlockRenderLayer layer = block.func_180664_k();
        // Translucent and cutout materials are cached per state because their id depends on the
        // exact state. Other layers are cached per block.
        boolean seeThrough = layer == BlockRenderLayer.TRANSLUCENT || layer == BlockRenderLayer.CUTOUT
                || layer == BlockRenderLayer.CUTOUT_MIPPED;
        if (!seeThrough) {
            Chosen cached = chosen.get(block);
            if (cached != null) return cached;
            Chosen resolved = resolve(block);
            if (resolved == null) resolved = NONE;
            // putIfAbsent followed by get makes threads racing on the same block all return the
            // one stored instance.
            chosen.putIfAbsent(block, resolved);
            return chosen.get(block);
        }

        // The runtime state id is always the cache key, even in pack mode where the stamped id
        // comes from the pack.
        int key = Block.func_176210_f(material);
        Chosen cached = translucent.get(key);
        if (cached != null) return cached;

        int meta = block.func_176201_c(material);
        int mapId = USE_PACK_IDS ? packId(block, meta) : Block.func_176210_f(material);
        // Only a positive id is stamped. A pack id of 0 or less caches NONE for this state.
        Chosen result = mapId > 0 ? new Chosen(material, mapId) : NONE;
        translucent.putIfAbsent(key, result);
        return translucent.get(key);
    }

    /** The pack's per-blockstate id, or 0 when there is no provider or no id for this state. */
    private static int packId(Block block, int meta) {
        Object provider;
        try {
            provider = getProvider == null ? null : getProvider.invoke(null);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return 0;
        }
        if (provider == null) return 0;
        try {
            Object id = getBlockStateId.invoke(provider, block, meta);
            // A result that is not an Integer counts as no id.
            return id instanceof Integer ? (Integer) id : 0;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return 0;
        }
    }

    // Only blocks whose registry path contains "lamp" resolve, to their bloom-on state.
    private static Chosen resolve(Block block) {
        ResourceLocation name = block.getRegistryName();
        // The match is a case-sensitive substring of the registry path only, not the namespace.
        if (name == null || !name.func_110623_a().contains("lamp")) return null;
        // State mode: the default state with bloom on, using its runtime state id.
        if (!USE_PACK_IDS) {
            IBlockState bloom = withBloom(block.func_176223_P());
            return bloom == null ? null : new Chosen(bloom, Block.func_176210_f(bloom));
        }

        Object provider;
        try {
            provider = getProvider == null ? null : getProvider.invoke(null);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return null;
        }
        if (provider == null) return null;

        // Pack mode: the first bloom-on state that has a positive pack id.
        for (IBlockState candidate : block.func_176194_O().func_177619_a()) {
            if (!isBloomOn(candidate)) continue;
            try {
                int meta = block.func_176201_c(candidate);
                Object id = getBlockStateId.invoke(provider, block, meta);
                if (id instanceof Integer && (Integer) id > 0) {
                    return new Chosen(candidate, (Integer) id);
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // A reflection failure on any candidate gives up on the whole block, and the
                // caller caches NONE for it.
                return null;
            }
        }
        return null;
    }

    private static IBlockState withBloom(IBlockState state) {
        IProperty<?> property = state.func_177230_c().func_176194_O().func_185920_a("bloom");
        // Blocks without a boolean "bloom" property have no bloom state, so nothing is stamped.
        if (!(property instanceof PropertyBool)) return null;
        return state.func_177226_a((PropertyBool) property, Boolean.TRUE);
    }

    // True when the state has a boolean "bloom" property that is set.
    private static boolean isBloomOn(IBlockState state) {
        IProperty<?> property = state.func_177230_c().func_176194_O().func_185920_a("bloom");
        return property instanceof PropertyBool && Boolean.TRUE.equals(state.func_177229_b((PropertyBool) property));
    }

    /** False when Demonica/Celeritas is not loaded or its shader provider is not active. */
    public static boolean isActive() {
        // This check runs without the lock. resolve() checks again under synchronization.
        if (!resolved) resolve();
        if (isActive == null) return false;
        try {
            return Boolean.TRUE.equals(isActive.invoke(null));
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return false;
        }
    }

    private static synchronized void resolve() {
        if (resolved) return;
        try {
            Class<?> holder = Class.forName(HOLDER);
            Class<?> context = Class.forName(CONTEXT);
            Class<?> extension = Class.forName(EXTENSION);
            isActive = holder.getMethod("isActive");
            getProvider = holder.getMethod("getProvider");
            setActiveContext = extension.getMethod("demonica$setActiveQuadContext", context);
            newContext = context.getConstructor(int.class, int.class, int.class, int.class, short.class, byte.class);
            withBlockStateId = context.getMethod("withBlockStateId", int.class);
            getBlockStateId = Class.forName(PROVIDER).getMethod("getBlockStateId", Block.class, int.class);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // A null isActive makes isActive() report false, and stamp returns early on that.
            isActive = null;
        }
        // The flag is set after the lookups, so a thread that skips the lock sees them done, and a
        // missing Demonica is looked up only once.
        resolved = true;
    }
}

package com.dorvalix.architecture.client.render;

/**
 * Small, reflection-based detection of an active shader pack (OptiFine or the
 * Iris API). If a query throws for any reason it is treated as {@code false}.
 */
public final class ShaderCompat {

    /** How long to cache each shader-pack check before re-querying. */
    private static final long REFRESH_MS = 2000L;

    /** Last time we queried the shader-pack state. */
    private static long lastCheck = 0L;
    /** Cached result from the most recent query. */
    private static boolean cached = false;

    private ShaderCompat() { }

    /** True when a shader pack is currently active (cached; see {@link #REFRESH_MS}). */
    public static boolean isShaderPackInUse() {
        long now = System.currentTimeMillis();
        // With lastCheck at 0 the first call always queries; after that at most once every 2000
        // ms.
        if (now - lastCheck > REFRESH_MS) {
            lastCheck = now;
            cached = detect();
        }
        return cached;
    }

    private static boolean detect() {
        // OptiFine: net.optifine.Config.isShaders()
        try {
            // Throwable is caught so a missing class or linkage error just falls through to the
            // next check.
            Class<?> config_cls = Class.forName("net.optifine.Config");
            Object result = config_cls.getMethod("isShaders").invoke(null);
            // Boolean.TRUE.equals treats a null or non-Boolean result as false.
            if (Boolean.TRUE.equals(result)) {
                return true;
            }
        } catch (Throwable ignored) {
            // OptiFine not present
        }

        // Iris: IrisApi.getInstance().isShaderPackInUse()
        try {
            Class<?> api_cls = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            // getInstance is static, so it is invoked with a null target.
            Object instance  = api_cls.getMethod("getInstance").invoke(null);
            Object result    = api_cls.getMethod("isShaderPackInUse").invoke(instance);
            if (Boolean.TRUE.equals(result)) {
                return true;
            }
        } catch (Throwable ignored) {
            // Iris not present
        }

        return false;
    }
}

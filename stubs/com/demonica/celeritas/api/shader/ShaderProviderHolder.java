// Stand-in for Demonica: holds the shader provider.
package com.demonica.celeritas.api.shader;

public final class ShaderProviderHolder {
    /** Whether a shader provider is active; off by default. */
    public static boolean active;
    private static final ShaderProvider PROVIDER = new ShaderProvider();
    public static boolean isActive() { return active; }
    public static ShaderProvider getProvider() { return PROVIDER; }
}

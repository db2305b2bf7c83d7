// Stand-in for Iris: whether a shader pack is in use.
package net.irisshaders.iris.api.v0;

public class IrisApi {
    public static boolean shaderPackInUse;
    private static final IrisApi INSTANCE = new IrisApi();
    public static IrisApi getInstance() { return INSTANCE; }
    public boolean isShaderPackInUse() { return shaderPackInUse; }
}

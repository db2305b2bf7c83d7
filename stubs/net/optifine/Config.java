// Stand-in for OptiFine: whether a shader pack is in use.
package net.optifine;

public class Config {
    public static boolean shaders;
    public static boolean isShaders() { return shaders; }
}

// Stand-in for Minecraft 1.12.2: client options.
package net.minecraft.client.settings;

public class GameSettings {
    public int field_74348_k = 2;
}

// Stand-in for Forge: a screen button (only its id matters).
package net.minecraftforge.fml.client.config;

public class GuiButton {
    public int field_146127_k;
    public GuiButton(int id, int x, int y, String text) { field_146127_k = id; }
}

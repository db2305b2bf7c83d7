// Stand-in for Minecraft 1.12.2: base of GUI screens.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiScreen {
    public Minecraft field_146297_k;
}

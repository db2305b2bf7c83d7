// Stand-in for Minecraft 1.12.2: base of GUI screens.
package net.minecraft.client.gui;

public class GuiScreen {
}

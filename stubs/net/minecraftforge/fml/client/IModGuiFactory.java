// Stand-in for Forge: a mod's config GUI factory.
package net.minecraftforge.fml.client;

import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public interface IModGuiFactory {
    void initialize(Minecraft minecraftInstance);
    boolean hasConfigGui();
    GuiScreen createConfigGui(GuiScreen parentScreen);
    Set<RuntimeOptionCategoryElement> runtimeGuiCategories();

    /**
     * Forge's is a class holding parent and child names.
     */
    interface RuntimeOptionCategoryElement {
    }
}

// Stand-in for Forge: FML's client side; hands the mod list the config screen factory each mod names.
package net.minecraftforge.fml.client;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.ModContainer;

public class FMLClientHandler {
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();
    private final Map<ModContainer, IModGuiFactory> factories = new HashMap<>();

    public static FMLClientHandler instance() { return INSTANCE; }

    /** The factory named by the mod's @Mod guiFactory, made and initialised once; null when it names none. */
    public IModGuiFactory getGuiFactoryFor(ModContainer mod) {
        if (mod.getGuiClassName().isEmpty()) return null;
        return factories.computeIfAbsent(mod, m -> {
            try {
                IModGuiFactory f = (IModGuiFactory) Class.forName(m.getGuiClassName(), true, getClass().getClassLoader()).newInstance();
                f.initialize(Minecraft.func_71410_x());
                return f;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}

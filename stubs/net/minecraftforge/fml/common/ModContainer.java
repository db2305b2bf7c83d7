// Stand-in for Forge: a loaded mod and its event handlers.
package net.minecraftforge.fml.common;

import java.lang.reflect.Method;

public class ModContainer {
    private final Mod mod;
    private final Object instance;

    ModContainer(Mod mod, Object instance) {
        this.mod = mod;
        this.instance = instance;
    }
    public String getModId() { return mod.modid(); }
    public String getName() { return mod.name(); }
    public String getGuiClassName() { return mod.guiFactory(); }

    /** Calls the @Mod.EventHandler methods whose parameter takes this event. */
    void fire(Object event) throws ReflectiveOperationException {
        for (Method m : instance.getClass().getDeclaredMethods())
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                m.setAccessible(true);
                m.invoke(instance, event);
            }
    }
}

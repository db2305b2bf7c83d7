// Stand-in for Forge: event bus calling @SubscribeEvent methods by parameter type.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private final List<Object[]> handlers = new CopyOnWriteArrayList<>();

    /** A Class registers its static handlers, an instance its instance handlers. */
    public void register(Object target) {
        boolean cls = target instanceof Class;
        for (Method m : (cls ? (Class<?>) target : target.getClass()).getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterCount() == 1
                    && Modifier.isStatic(m.getModifiers()) == cls) {
                m.setAccessible(true);
                handlers.add(new Object[]{cls ? null : target, m});
            }
    }

    /** Returns whether the event was cancelled. */
    public boolean post(Event e) {
        // Unlike Forge, handlers run in registration order, with no priorities, and still run
        // after the event is cancelled.
        for (Object[] h : handlers) {
            Method m = (Method) h[1];
            if (!m.getParameterTypes()[0].isInstance(e)) continue;
            try {
                m.invoke(h[0], e);
            } catch (InvocationTargetException x) {
                Throwable c = x.getCause();
                if (c instanceof RuntimeException) throw (RuntimeException) c;
                if (c instanceof Error) throw (Error) c;
                throw new RuntimeException(c);
            } catch (IllegalAccessException x) {
                throw new RuntimeException(x);
            }
        }
        return e.isCanceled();
    }
}

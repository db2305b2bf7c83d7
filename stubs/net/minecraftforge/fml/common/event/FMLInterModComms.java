// Stand-in for Forge: inter-mod messages queued per target mod.
package net.minecraftforge.fml.common.event;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import java.util.*;

public class FMLInterModComms {
    private static final Map<String, List<IMCMessage>> QUEUE = new HashMap<>();

    public static void sendFunctionMessage(String modId, String key, String functionClassName) {
        // The sending mod is not recorded, unlike Forge's messages, which carry it.
        QUEUE.computeIfAbsent(modId, k -> new ArrayList<>()).add(new IMCMessage(key, functionClassName));
    }

    /** Removes and returns the messages queued for a mod. */
    public static List<IMCMessage> take(String modId) {
        List<IMCMessage> l = QUEUE.remove(modId);
        return l == null ? new ArrayList<>() : l;
    }

    public static class IMCEvent {
        private final List<IMCMessage> messages;
        public IMCEvent(List<IMCMessage> messages) { this.messages = messages; }
        public List<IMCMessage> getMessages() { return messages; }
    }

    public static class IMCMessage {
        public final String key;
        private final String value;

        IMCMessage(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /** Instantiates the named function class; absent when it cannot. */
        @SuppressWarnings("unchecked")
        public <T, V> Optional<Function<T, V>> getFunctionValue(Class<T> in, Class<V> out) {
            try {
                return Optional.of((Function<T, V>) Class.forName(value).newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                return Optional.absent();
            }
        }
    }
}

// Stand-in for Minecraft 1.12.2: common-side translation from assets/*/lang/en_us.lang.
package net.minecraft.util.text.translation;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraftforge.fml.common.Loader;

public class I18n {
    static Map<String, String> map;

    static synchronized Map<String, String> m() {
        if (map == null) {
            map = new HashMap<>();
            for (String d : domains()) try {
                Enumeration<URL> e = I18n.class.getClassLoader().getResources("assets/" + d + "/lang/en_us.lang");
                while (e.hasMoreElements()) try (BufferedReader r = new BufferedReader(new InputStreamReader(e.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    for (String l; (l = r.readLine()) != null; ) {
                        int i = l.indexOf('=');
                        if (i > 0 && l.charAt(0) != '#') map.put(l.substring(0, i), l.substring(i + 1).replaceAll("%(\\d+\\$)?[\\d.]*[df]", "%$1s"));
                    }
                }
            } catch (IOException x) {
                throw new UncheckedIOException(x);
            }
        }
        return map;
    }

    /** The game's own domain and each loaded mod's. */
    static List<String> domains() {
        List<String> d = new ArrayList<>(Loader.getIndexedModList().keySet());
        d.add(0, "minecraft");
        return d;
    }

    public static String func_74838_a(String k) { return m().getOrDefault(k, k); }
    /**
     * A bad format throws IllegalFormatException here; the game catches it and returns "Format
     * error: " followed by the text.
     */
    public static String func_74837_a(String k, Object... a) { return String.format(func_74838_a(k), a); }
    public static boolean func_94522_b(String k) { return m().containsKey(k); }
}

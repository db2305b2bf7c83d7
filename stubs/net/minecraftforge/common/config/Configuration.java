// Stand-in for Forge: a config file in Forge's text format, loaded and saved.
package net.minecraftforge.common.config;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {
    public static final String CATEGORY_GENERAL = "general";
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    private boolean changed;
    /**
     * Does not read the file; Forge's constructor loads it at once, so here load must be called
     * first.
     */
    public Configuration(File file) { this.file = file; }

    public void load() {
        categories.clear();
        if (!file.exists()) return;
        try {
            String cat = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.endsWith("{")) {
                    cat = unquote(line.substring(0, line.length() - 1).trim());
                } else if (line.equals("}")) {
                    cat = null;
                } else if (cat != null) {
                    // The type prefix before the colon is skipped; only name=value lines are read,
                    // with no list values.
                    int colon = line.indexOf(':'), eq = line.indexOf('=', colon);
                    String name = unquote(line.substring(colon + 1, eq));
                    category(cat).put(name, new Property(name, line.substring(eq + 1)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n\n");
        for (Map.Entry<String, Map<String, Property>> c : categories.entrySet()) {
            out.append(quote(c.getKey())).append(" {\n");
            boolean first = true;
            for (Property p : c.getValue().values()) {
                if (p.comment != null && !p.comment.isEmpty()) {
                    if (!first) out.append('\n');
                    for (String l : p.comment.split("\n")) out.append("    # ").append(l).append('\n');
                }
                first = false;
                // Every property is written as a boolean B: line; Forge writes each type's own
                // prefix.
                out.append("    B:").append(quote(p.getName())).append('=').append(p.value).append('\n');
                p.changed = false;
            }
            out.append("}\n\n");
        }
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }

    public boolean hasChanged() {
        if (changed) return true;
        for (Map<String, Property> c : categories.values())
            for (Property p : c.values()) if (p.changed) return true;
        return false;
    }

    /** Adds the property with its default when missing or not a boolean. */
    public Property get(String category, String key, boolean defaultValue, String comment) {
        Property p = category(category).get(key);
        if (p == null) {
            category(category).put(key, p = new Property(key, Boolean.toString(defaultValue)));
            changed = true;
        } else if (!p.value.equalsIgnoreCase("true") && !p.value.equalsIgnoreCase("false")) {
            p.set(defaultValue);
        }
        p.comment = comment;
        return p;
    }

    private Map<String, Property> category(String name) {
        return categories.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    private static String quote(String s) {
        return s.matches("[\\w.-]+") ? s : '"' + s + '"';
    }

    private static String unquote(String s) {
        s = s.trim();
        return s.startsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }
}

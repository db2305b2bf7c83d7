// Stand-in for Forge: FML's mod discovery and lifecycle.
package net.minecraftforge.fml.common;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.*;

public class Loader {
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    /**
     * A class counts as a mod when its raw bytes contain this descriptor text, a plain text match
     * rather than Forge's ASM annotation scan.
     */
    private static final String MARK = "Lnet/minecraftforge/fml/common/Mod;";
    private static boolean loaded;
    public static boolean isModLoaded(String modId) { return MODS.containsKey(modId); }
    public static Map<String, ModContainer> getIndexedModList() { return MODS; }

    /** Finds @Mod classes on java.class.path, then pre-init, texture stitch, init and IMC; once per class loader. */
    public static synchronized void loadMods(File runDir) {
        if (loaded) return;
        loaded = true;
        try {
            Set<String> found = new LinkedHashSet<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                File f = new File(entry);
                if (f.isDirectory()) {
                    walk(f, "", found);
                } else if (entry.endsWith(".jar") && f.isFile()) {
                    try (JarFile jar = new JarFile(f)) {
                        for (JarEntry e : Collections.list(jar.entries()))
                            if (isClass(e.getName()) && isMod(jar.getInputStream(e))) found.add(e.getName());
                    }
                }
            }
            ClassLoader cl = Loader.class.getClassLoader();
            for (String name : found) {
                Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, cl);
                Mod mod = c.getAnnotation(Mod.class);
                if (mod == null) continue;
                Object instance = c.newInstance();
                for (Field f : c.getDeclaredFields()) {
                    f.setAccessible(true);
                    SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                    // Always instantiates clientSide and ignores serverSide, where Forge picks the
                    // proxy class for the running side.
                    if (proxy != null) f.set(null, Class.forName(proxy.clientSide(), true, cl).newInstance());
                }
                MODS.put(mod.modid(), new ModContainer(mod, instance));
            }
            File config = new File(runDir, "config");
            for (ModContainer m : MODS.values()) m.fire(new FMLPreInitializationEvent(config, m.getModId()));
            // Forge posts this from the texture atlas load, not during mod loading; here it is
            // posted once, between pre-init and init.
            MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(Minecraft.func_71410_x().func_147117_R()));
            for (ModContainer m : MODS.values()) m.fire(new FMLInitializationEvent());
            // Unlike Forge, no post-initialization event is fired after this.
            for (ModContainer m : MODS.values()) {
                List<FMLInterModComms.IMCMessage> messages = FMLInterModComms.take(m.getModId());
                if (!messages.isEmpty()) m.fire(new FMLInterModComms.IMCEvent(messages));
            }
        } catch (Exception e) {
            throw new RuntimeException("Mod loading failed", e);
        }
    }

    private static void walk(File dir, String prefix, Set<String> found) throws IOException {
        for (File f : dir.listFiles()) {
            String name = prefix + f.getName();
            if (f.isDirectory()) walk(f, name + "/", found);
            else if (isClass(name) && isMod(new FileInputStream(f))) found.add(name);
        }
    }

    private static boolean isClass(String name) {
        return name.endsWith(".class") && !name.startsWith("META-INF");
    }

    private static boolean isMod(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try (InputStream s = in) {
            for (int n; (n = s.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1).contains(MARK);
    }
}

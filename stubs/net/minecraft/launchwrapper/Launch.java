// Stand-in for launchwrapper: the launcher entry point (boots the class loader and core plugin).
package net.minecraft.launchwrapper;

import java.io.File;
import java.net.URL;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

public class Launch {
    public static LaunchClassLoader classLoader;

    public static synchronized LaunchClassLoader boot() {
        if (classLoader == null) try {
            String[] path = System.getProperty("java.class.path").split(File.pathSeparator);
            URL[] urls = new URL[path.length];
            for (int i = 0; i < path.length; i++) urls[i] = new File(path[i]).toURI().toURL();
            LaunchClassLoader l = new LaunchClassLoader(urls);
            // As FML does, so the plugin interface is shared with this class.
            l.addClassLoaderExclusion("net.minecraftforge.fml.relauncher.");
            Thread.currentThread().setContextClassLoader(l);
            // The core plugins named as the dev launcher names them.
            for (String name : System.getProperty("fml.coreMods.load", "").split(",")) {
                if (name.isEmpty()) continue;
                IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) l.loadClass(name).getConstructor().newInstance();
                for (String t : plugin.getASMTransformerClass()) l.registerTransformer(t);
            }
            classLoader = l;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return classLoader;
    }

    public static void main(String[] args) throws Exception {
        Class.forName("net.minecraft.client.main.Main", true, boot()).getMethod("main", String[].class).invoke(null, (Object) args);
    }
}

// Stand-in for launchwrapper: loads classes itself, through the registered transformers.
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

public class LaunchClassLoader extends URLClassLoader {
    private final ClassLoader parent = getClass().getClassLoader();
    private final List<IClassTransformer> transformers = new ArrayList<>();
    private final Set<String> classLoaderExceptions = new HashSet<>(Arrays.asList("java.", "javax.", "sun.",
            "org.apache.logging.", "com.google.", "org.objectweb.asm.", "org.junit.", "org.hamcrest.", "net.minecraft.launchwrapper."));

    // No parent: only the JDK's boot classes come first, as in the real launcher.
    public LaunchClassLoader(URL[] sources) { super(sources, null); }

    public void registerTransformer(String className) {
        try {
            transformers.add((IClassTransformer) loadClass(className).getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<IClassTransformer> getTransformers() { return Collections.unmodifiableList(transformers); }
    public void addClassLoaderExclusion(String prefix) { classLoaderExceptions.add(prefix); }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        for (String e : classLoaderExceptions) if (name.startsWith(e)) return parent.loadClass(name);
        byte[] b;
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            b = out.toByteArray();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        // Both name arguments get the same name here; launchwrapper passes the untransformed and
        // the transformed name, which differ once a renaming transformer is registered.
        for (IClassTransformer t : transformers) b = t.transform(name, name, b);
        return defineClass(name, b, 0, b.length);
    }
}

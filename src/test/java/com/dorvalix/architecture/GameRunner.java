package com.dorvalix.architecture;

import java.io.File;

import net.minecraft.launchwrapper.Launch;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.InitializationError;

/**
 * Runs a test class inside the game as the launcher starts it: the test class is loaded through the
 * LaunchClassLoader (so the mod's core plugin transformers have run on every class it touches), after
 * the game has started once (FML's lifecycle, a world and a player).
 */
public class GameRunner extends BlockJUnit4ClassRunner {
    /** The property naming the game's run directory, one of this test run's own so nothing an earlier run left counts. */
    static final String RUN = "architecturecraft.test.run";

    public GameRunner(Class<?> test) throws InitializationError {
        super(load(test));
    }

    private static Class<?> load(Class<?> test) throws InitializationError {
        try {
            ClassLoader game = Launch.boot();
            if (System.getProperty(RUN) == null) System.setProperty(RUN, "target/run-" + System.nanoTime());
            Class.forName("net.minecraft.client.main.Main", true, game).getMethod("start", File.class)
                    .invoke(null, new File(System.getProperty(RUN)));
            return Class.forName(test.getName(), true, game);
        } catch (ReflectiveOperationException e) {
            throw new InitializationError(e);
        }
    }
}

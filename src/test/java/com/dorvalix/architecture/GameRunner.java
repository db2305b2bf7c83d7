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
    public GameRunner(Class<?> test) throws InitializationError {
        super(load(test));
    }

    private static Class<?> load(Class<?> test) throws InitializationError {
        try {
            ClassLoader game = Launch.boot();
            Class.forName("net.minecraft.client.main.Main", true, game).getMethod("start", File.class)
                    .invoke(null, new File("target/run"));
            return Class.forName(test.getName(), true, game);
        } catch (ReflectiveOperationException e) {
            throw new InitializationError(e);
        }
    }
}

package net.minecraft.client;

import java.lang.reflect.Field;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Mouse;

/**
 * Opens the game's window once for the whole test run: every draw needs its GL context, and the
 * font renderer reads the game's settings.
 */
public final class TestGame {
    private static Minecraft minecraft;

    private TestGame() {
    }

    public static Minecraft mc() throws LWJGLException {
        if (minecraft == null) minecraft = new Minecraft();
        return minecraft;
    }

    /**
     * Sets the wheel delta that the next Mouse.getDWheel() returns; LWJGL 2 takes no injected
     * wheel events.
     */
    public static void turnWheel(final int delta) throws ReflectiveOperationException {
        final Field wheel = Mouse.class.getDeclaredField("dwheel");
        wheel.setAccessible(true);
        wheel.setInt(null, delta);
    }
}

package net.minecraft.client;

import org.lwjgl.LWJGLException;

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
}

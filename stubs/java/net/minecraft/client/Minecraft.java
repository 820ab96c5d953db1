/*
 * Stand-in for the host game client: not the game, only the part of it that these classes need.
 * It opens an LWJGL 2 window, builds the game's font renderer over the default font, shows the
 * font test screen, and runs the loop: 20 ticks a second, a GUI projection and a render each
 * frame, key and mouse events to the shown screen, and the console key opening the console over
 * whatever screen is shown.
 */
package net.minecraft.client;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.ScreenConsole;
import net.minecraft.client.gui.ScreenFontTest;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.font.FontDefault;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.FontRendererDefault;
import net.minecraft.client.render.texturepack.TexturePackList;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

public class Minecraft {
    private static final int TICKS_PER_SECOND = 20;
    private static Minecraft theMinecraft;

    public final TexturePackList texturePackList = new TexturePackList();
    public final TextureManager textureManager = new TextureManager(this.texturePackList);
    public final GameSettings gameSettings = new GameSettings();
    public final Resolution resolution = new Resolution(854, 480, 1);
    public final FontRenderer fontRenderer;
    public @Nullable Screen currentScreen = null;

    /**
     * Opens the window; the font renderer needs the GL context and this instance to exist.
     */
    public Minecraft() throws LWJGLException {
        theMinecraft = this;
        Display.setDisplayMode(new DisplayMode(this.resolution.getWidthScreenCoords(), this.resolution.getHeightScreenCoords()));
        Display.setTitle("Font renderer");
        Display.create();
        this.fontRenderer = new FontRendererDefault(new FontDefault(this.textureManager));
        this.fontRenderer.init(this.texturePackList);
    }

    public static Minecraft getMinecraft() {
        return theMinecraft;
    }

    public static void main(final String[] args) throws LWJGLException {
        final Minecraft mc = new Minecraft();
        mc.displayScreen(new ScreenFontTest(null));
        mc.run();
    }

    public void displayScreen(final @Nullable Screen screen) {
        if (this.currentScreen != null) this.currentScreen.removed();
        this.currentScreen = screen;
        if (screen == null) return;
        screen.mc = this;
        screen.fontRenderer = this.fontRenderer;
        screen.width = this.resolution.getScaledWidthScreenCoords();
        screen.height = this.resolution.getScaledHeightScreenCoords();
        screen.init();
    }

    /**
     * A key pressed in the window: the console key opens the console over any screen that is no
     * console, every other key goes to the shown screen.
     */
    public void keyPressed(final char character, final int key, final int mx, final int my) {
        if (key == this.gameSettings.keyShowConsole.getKeyCode() && !(this.currentScreen instanceof ScreenConsole)) {
            this.displayScreen(new ScreenConsole(this.currentScreen));
        } else if (this.currentScreen != null) {
            this.currentScreen.keyPressed(character, key, mx, my);
        }
    }

    private void run() {
        final long tickLength = 1000 / TICKS_PER_SECOND;
        long nextTick = System.currentTimeMillis();
        while (!Display.isCloseRequested()) {
            while (System.currentTimeMillis() >= nextTick) {
                if (this.currentScreen != null) this.currentScreen.tick();
                nextTick += tickLength;
            }
            final float partialTick = 1 - (float) (nextTick - System.currentTimeMillis()) / tickLength;
            final int mx = this.resolution.toGuiX(Mouse.getX());
            final int my = this.resolution.toGuiY(Mouse.getY());
            while (Keyboard.next()) {
                if (Keyboard.getEventKeyState()) this.keyPressed(Keyboard.getEventCharacter(), Keyboard.getEventKey(), mx, my);
            }
            while (Mouse.next()) {
                if (Mouse.getEventButton() < 0 || this.currentScreen == null) continue;
                final int ex = this.resolution.toGuiX(Mouse.getEventX());
                final int ey = this.resolution.toGuiY(Mouse.getEventY());
                if (Mouse.getEventButtonState()) this.currentScreen.mouseClicked(ex, ey, Mouse.getEventButton());
                else this.currentScreen.mouseReleased(ex, ey, Mouse.getEventButton());
            }
            this.setupGuiProjection();
            if (this.currentScreen != null) this.currentScreen.render(mx, my, partialTick);
            Display.update();
            Display.sync(60);
        }
        Display.destroy();
    }

    private void setupGuiProjection() {
        GL11.glViewport(0, 0, this.resolution.getWidthScreenCoords(), this.resolution.getHeightScreenCoords());
        GL11.glClearColor(0, 0, 0, 1);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, this.resolution.getScaledWidthScreenCoords(), this.resolution.getScaledHeightScreenCoords(), 0, -1000, 1000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
    }

    public static final class GameSettings {
        public final BooleanOption forceUnicodeFont = new BooleanOption();
        public final KeyBinding keyShowConsole = new KeyBinding(Keyboard.KEY_GRAVE);
    }

    public static final class BooleanOption {
        public boolean value = false;
    }

    public static final class KeyBinding {
        private final int keyCode;

        public KeyBinding(final int keyCode) {
            this.keyCode = keyCode;
        }

        public int getKeyCode() {
            return this.keyCode;
        }
    }

    /**
     * The window's size in pixels and in GUI units, which are scale pixels wide.
     */
    public static final class Resolution {
        private final int width;
        private final int height;
        private final int scale;

        public Resolution(final int width, final int height, final int scale) {
            this.width = width;
            this.height = height;
            this.scale = scale;
        }

        public int getWidthScreenCoords() {
            return this.width;
        }

        public int getHeightScreenCoords() {
            return this.height;
        }

        public int getScaledWidthScreenCoords() {
            return this.width / this.scale;
        }

        public int getScaledHeightScreenCoords() {
            return this.height / this.scale;
        }

        /**
         * Window pixels to GUI units; LWJGL's y grows upward, the GUI's downward.
         */
        private int toGuiX(final int x) {
            return x / this.scale;
        }

        private int toGuiY(final int y) {
            return (this.height - y - 1) / this.scale;
        }
    }
}

/*
 * Stand-in for the host game's screen base. The game hands a shown screen its mc, font renderer
 * and size, then calls init; render, tick and the input methods follow while it is shown.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.window.CursorShape;

import org.jetbrains.annotations.Nullable;

public class Screen extends Gui {
    public Minecraft mc;
    public FontRenderer fontRenderer;
    public int width;
    public int height;
    public final @Nullable Screen parentScreen;
    public final List<Gui> buttons = new ArrayList<>();

    public Screen(final @Nullable Screen parent) {
        this.parentScreen = parent;
    }

    public void init() {
    }

    public void tick() {
    }

    public void removed() {
    }

    public void render(final int mx, final int my, final float partialTick) {
    }

    public void keyPressed(final char eventCharacter, final int eventKey, final int mx, final int my) {
    }

    public void mouseClicked(final int mx, final int my, final int buttonNum) {
    }

    public void mouseReleased(final int mx, final int my, final int buttonNum) {
    }

    /**
     * A plain dark fill; the game's background art is not part of the stand-in.
     */
    public void renderTexturedBackground() {
        this.drawRect(0, 0, this.width, this.height, 0xFF2B2118);
    }

    /**
     * LWJGL 2 offers no system cursor shapes, so the stand-in keeps the window's arrow.
     */
    public void setDesiredCursor(final CursorShape shape) {
    }
}

/*
 * Draws the font test screen once after a two-step wheel turn. It checks that the column scrolled
 * by one font height and that the last label ends beside the mouse.
 */
package net.minecraft.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;
import net.minecraft.client.render.font.renderhelper.FontHelper;

import org.junit.jupiter.api.Test;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Mouse;

class ScreenFontTestTest {
    @Test
    void drawsTheColumnThatTheWheelScrollsThenTheLabelsBesideTheMouse() throws LWJGLException, ReflectiveOperationException {
        final Minecraft mc = TestGame.mc();
        final ScreenFontTest screen = new ScreenFontTest(null);
        mc.displayScreen(screen);
        TestGame.turnWheel(2);
        mc.currentScreen.render(0, 0, 0);
        assertEquals(mc.fontRenderer.fontHeight(), screen.scroll);
        final int mouseX = Mouse.getX();
        // LWJGL's y grows upward, so it is flipped against the 480-pixel window height.
        final int mouseY = 480 - Mouse.getY();
        // The last label drawn, "Int Precision", starts 3 units right of the mouse and 5 above it,
        // and ends 9 lower.
        assertEquals(mouseX + 3 + mc.fontRenderer.stringWidth("Int Precision"), FontHelper.getLastEndingX());
        assertEquals(mouseY - 5 + 9, FontHelper.getLastEndingY());
    }
}

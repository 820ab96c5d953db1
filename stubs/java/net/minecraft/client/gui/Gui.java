/*
 * Stand-in for the host game's GUI base: solid rectangles and plain strings drawn through the
 * game's tessellator and font renderer.
 */
package net.minecraft.client.gui;

import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.renderhelper.FontHelper;
import net.minecraft.client.render.tessellator.Tessellator;

import org.lwjgl.opengl.GL11;

public class Gui {
    /**
     * A solid, untextured ARGB rectangle; texturing is on again afterwards.
     */
    public void drawRect(final int x1, final int y1, final int x2, final int y2, final int argb) {
        final Tessellator tessellator = Tessellator.instance;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        tessellator.startDrawingQuads();
        tessellator.setColorRGBA_I(argb & 0xFFFFFF, argb >>> 24);
        tessellator.addVertex(x1, y2, 0);
        tessellator.addVertex(x2, y2, 0);
        tessellator.addVertex(x2, y1, 0);
        tessellator.addVertex(x1, y1, 0);
        tessellator.draw();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    public void drawStringNoShadow(final FontRenderer fontRenderer, final String text, final int x, final int y, final int argb) {
        FontHelper.render(Tessellator.instance, text, x, y).setColor(argb).call(fontRenderer);
    }
}

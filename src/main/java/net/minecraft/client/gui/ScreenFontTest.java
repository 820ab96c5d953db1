/*
 * Shows a font-rendering test, rebuilt every frame. The screen draws a long string exercising
 * colour codes, every allowed character, tabs, chat emotes and wrapping, constrained to a centred
 * 400-pixel column that the mouse wheel scrolls. Below it, the screen prints the elapsed time and
 * the JVM's used memory. Beside the mouse, it draws one label at fractional coordinates and one at
 * integer coordinates.
 */
package net.minecraft.client.gui;

import java.util.Map;

import net.minecraft.client.render.font.Alignment;
import net.minecraft.client.render.font.renderhelper.FontHelper;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.net.ChatEmotes;
import net.minecraft.core.util.helper.ChatAllowedCharacters;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.input.Mouse;

public class ScreenFontTest extends Screen {
    /**
     * Vertical pixel offset of the text, accumulated from wheel deltas times half the font height.
     */
    public double scroll = 0.0D;

    public ScreenFontTest(@Nullable Screen parent) {
        super(parent);
    }


    @Override
    public void render(int mx, int my, float partialTick) {
        renderTexturedBackground();
        super.render(mx, my, partialTick);
        this.scroll += (Mouse.getDWheel() * fontRenderer.fontHeight() / 2);
        // Dark 400-pixel-wide panel centred horizontally, from y 10 to 400.
        drawRect((width - 400) / 2, 10, (width + 400) / 2, 400, 0xFF232323);
        // The timing covers both building and rendering the string.
        final long start = System.currentTimeMillis();
        final StringBuilder builder = new StringBuilder("§0§0§0§0§<AAAAFF>");
        // A run of 1000 characters with no spaces, to force many wrapped lines.
        for (int i = 0; i < 1000; ++i) builder.append("a");
        builder.append("\n").append(ChatAllowedCharacters.ALLOWED_CHARACTERS);
        builder.append("\n").append("Obfuscation test: §kTEST STRING §r§<FFAAAA> Static Text");
        builder.append("\n").append("\tTab");
        builder.append("\n").append("\t\tTabTab");
        builder.append("\n").append("   TripleSpace");
        for (final Map.Entry<String, Character> entry : ChatEmotes.getEmotes().entrySet()) {
            builder.append("\n").append(entry.getKey().replace(":", "")).append(": ").append(entry.getValue());
        }
        builder.append("\n§bLorem ipsum dolor sit amet, §+§3consectetur adipiscing elit," +
                " sed do eiusmod tempor incididunt §+§1ut labore et §+§rdolore magna aliqua.§- Ut enim §-" +
                "ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut §-aliquip ex ea commodo consequat." +
                " Duis aute irure dolor in §+§rreprehenderit in voluptate velit esse cillum dolore §-eu fugiat nulla pariatur." +
                " Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum. \nTest String1!");
        FontHelper.renderWidthConstrained(Tessellator.instance, builder, (width - 400) / 2, (int) (10.0D + scroll), 400).setAlignment(Alignment.LEFT).setColor(0xFFAAFF).setShadow().call(fontRenderer);
        final long bigStringRenderTime = System.currentTimeMillis() - start;
        // Elapsed milliseconds are shown as seconds, 20 pixels below where the previous text
        // ended.
        FontHelper.render(Tessellator.instance, "" + bigStringRenderTime / 1000.0F, (width - 400) / 2, FontHelper.getLastEndingY() + 20).call(fontRenderer);
        final long memTotal = Runtime.getRuntime().totalMemory();
        final long memFree = Runtime.getRuntime().freeMemory();
        // Used memory is total minus free, shown in whole megabytes by integer division.
        final long memUsed = memTotal - memFree;
        FontHelper.render(Tessellator.instance, "" + memUsed / 1024 / 1024 + "MB", (width - 400) / 2, FontHelper.getLastEndingY() + 20).call(fontRenderer);
        // Converts the raw mouse position to scaled GUI coordinates. Raw Y grows upward, so it is
        // flipped against the scaled height. For example, raw X 200 with a screen width of 854 and
        // a scaled width of 427 gives 100.
        final double mouseX = (double) (Mouse.getX() * mc.resolution.getScaledWidthScreenCoords()) / mc.resolution.getWidthScreenCoords();
        final double mouseY = mc.resolution.getScaledHeightScreenCoords() - (double) (Mouse.getY() * mc.resolution.getScaledHeightScreenCoords()) / mc.resolution.getHeightScreenCoords();
        // "Double Precision" ends 3 pixels left of the mouse at fractional coordinates, while "Int
        // Precision" starts 3 pixels right of it at truncated integer ones.
        FontHelper.renderDouble(Tessellator.instance, "Double Precision", mouseX - fontRenderer.stringWidthDouble("Double Precision") - 3, mouseY - 6).setShadow().call(fontRenderer);
        FontHelper.render(Tessellator.instance, "Int Precision", (int) (mouseX + 3), (int) (mouseY - 5)).setShadow().call(fontRenderer);
    }
}

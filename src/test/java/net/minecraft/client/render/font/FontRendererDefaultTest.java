package net.minecraft.client.render.font;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;
import net.minecraft.client.render.font.renderhelper.FontHelper;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.util.helper.Colors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.LWJGLException;

class FontRendererDefaultTest {
    private static final Tessellator T = Tessellator.instance;
    private static final long DEFAULT = FontHelper.CONFIG_DEFAULT;
    private static Minecraft mc;
    private static FontRenderer fr;
    /**
     * One-element out arrays that the renderer fills with the end x, end y and the style config in
     * force after the text.
     */
    private final double[] x = new double[1];
    private final double[] y = new double[1];
    private final long[] config = new long[1];

    @BeforeAll
    static void open() throws LWJGLException {
        mc = TestGame.mc();
        fr = mc.fontRenderer;
    }

    /**
     * Renders at the origin without shadow, so x[0] also holds the drawn width afterwards.
     */
    private long configAfter(String text, long base) {
        fr.render(T, text, 0, 0, 0, false, base, x, null, config);
        return config[0];
    }

    @Test
    void drawsFormattedTextThroughTheBuilders() {
        FontHelper.render(T, "§lAb", 10, 20).setColor(0xFF00FF00).setShadow().call(fr);
        assertEquals(24, FontHelper.getLastEndingX());
        // The end y is the start y plus one line of 9.
        assertEquals(29, FontHelper.getLastEndingY());
        // The shadow is not part of the config; bold and the given colour are.
        assertEquals(SF.setBold(SF.setColor(DEFAULT, 0xFF00FF00)), FontHelper.getLastConfig());
        FontHelper.renderDouble(T, "i", 1.5, 2.5).setItalic().setUnderline().setStrikethrough().setZ(1).call(fr);
        // 'i' is 3 wide, so drawing from 1.5 ends at 4.5, and 2.5 + 9 gives 11.5.
        assertEquals(4.5, FontHelper.getLastEndingXDouble());
        assertEquals(11.5, FontHelper.getLastEndingYDouble());
        assertEquals(SF.setStrikethrough(SF.setUnderline(SF.setItalic(DEFAULT))), FontHelper.getLastConfig());
    }

    @Test
    void colourDigitsPickTheChatColours() {
        for (int i = 0; i < 16; i++) {
            // The sixteen hex digits after § pick the chat colours in order.
            assertEquals(Colors.allChatColors[i].value, SF.getColor(configAfter("§" + "0123456789abcdef".charAt(i) + "x", DEFAULT)));
        }
    }

    @Test
    void hexColoursTakeTheTopByteFromTheBaseUnlessTheyGiveOne() {
        final long base = SF.setColor(0, 0x80FFFFFF);
        // Six hex digits keep the base's 0x80 alpha, eight digits replace all four bytes, and an
        // invalid code drops back to the base colour rather than keeping the red set before it.
        assertEquals(0x80FF0000, SF.getColor(configAfter("§<ff0000>x", base)));
        assertEquals(0x11223344, SF.getColor(configAfter("§<11223344>x", base)));
        assertEquals(0x80FFFFFF, SF.getColor(configAfter("§<ff0000>§<zz>x", base)));
    }

    @Test
    void styleLettersSetTheirFlagsAndResetKeepsOnlyTheBaseColour() {
        assertEquals(SF.setItalic(SF.setUnderline(SF.setStrikethrough(SF.setObfuscated(DEFAULT)))), configAfter("§k§m§n§ox", DEFAULT));
        // §r clears bold and the red, leaving only the base colour with no flag bits.
        assertEquals(0xFF123456L, configAfter("§l§c§rx", SF.setBold(SF.setColor(0, 0xFF123456))));
    }

    @Test
    void popRestoresThePushedStyleAndAnUnmatchedPopIsIgnored() {
        final long red = configAfter("§c", DEFAULT);
        // Two pushes matched by two pops return to the red that was in force before the first
        // push.
        assertEquals(red, configAfter("§c§+§l§9§+§e§-§-x", DEFAULT));
        // The pop comes before any push, so it changes nothing and §c still applies.
        assertEquals(red, configAfter("§-§cx", DEFAULT));
    }

    @Test
    void widthsLeaveCodesOutButCountUnknownAndUnfinishedOnes() {
        // Only the drawn chars a and b count toward the 12; the bold, hex, push and pop codes add
        // no width.
        assertEquals(12, fr.stringWidthDouble("§l§<ff0000>a§+b§-"));
        final String drawn = "a§zb§<ab";
        // The unknown §z and the unfinished §<ab are drawn as text, so both § signs count, plus 36
        // for the other six chars.
        assertEquals(fr.charWidthDouble('§') * 2 + 36, fr.stringWidthDouble(drawn));
        configAfter(drawn, DEFAULT);
        // Drawing advances x by exactly the measured width.
        assertEquals(fr.stringWidthDouble(drawn), x[0]);
    }

    @Test
    void centresOnTheGivenX() {
        FontHelper.renderCentered(T, "ab!", 100, 0).call(fr);
        assertEquals(108, FontHelper.getLastEndingXDouble());
        FontHelper.renderDoubleCentered(T, "ab!", 100, 0).call(fr);
        // Ending at 107.5 means "ab!" is 15 wide and starts at 92.5; the int form ends at 108.
        assertEquals(107.5, FontHelper.getLastEndingXDouble());
    }

    @Test
    void wrapsInABoxAndCarriesTheStyleIntoTheNextLine() {
        FontHelper.renderWidthConstrained(T, "§caaa §lbbb", 10, 0, 30).setAlignment(Alignment.RIGHT).call(fr);
        // Right-aligned in a 30-wide box at x 10, the last line ends at 40, and two lines of 9 end
        // at y 18.
        assertEquals(40, FontHelper.getLastEndingX());
        assertEquals(18, FontHelper.getLastEndingY());
        // The bold set on the first line stays in force on the wrapped line, on top of the red.
        assertEquals(SF.setBold(configAfter("§c", DEFAULT)), FontHelper.getLastConfig());
        FontHelper.renderWidthConstrainedDouble(T, "aaa bbb", 0.5, 0, 30).setAlignment(Alignment.CENTERED).call(fr);
        assertEquals(30.5, FontHelper.getLastEndingXDouble());
        assertEquals(18, FontHelper.getLastEndingYDouble());
    }

    @Test
    void heightBoundStopsAfterTheLineThatCrossesIt() {
        fr.renderConstrainedDouble(T, "aa bb cc dd", 0, 0, 0, false, DEFAULT, 18, 10, Alignment.CENTERED, x, y, config);
        // With a height bound of 10, drawing stops after the second line, the one that crosses it,
        // at y 18.
        assertEquals(18, y[0]);
        fr.renderConstrained(T, "", 0, 0, 0, false, 0x42L, 18, 10, Alignment.LEFT, x, y, config);
        // Empty text leaves the config equal to the base passed in.
        assertEquals(0x42L, config[0]);
    }

    @Test
    void measuresAndWrapsText() {
        assertEquals(3, fr.charWidth('i'));
        // At width 50, "three" moves to its own line; each input line is wrapped separately, and
        // each wrapped line counts 9 in height (2 lines give 18, 3 give 27).
        assertEquals(List.of("one two", "three"), fr.splitCharsIntoLines("one two three", 50, null));
        assertEquals(List.of("one two", "three", "x"), fr.splitLinesIntoConstrainedLines(List.of("one two three", "x"), 50, null));
        assertEquals(18, fr.heightOfConstrainedChars("one two three", 50));
        assertEquals(27, fr.heightOfLines(List.of("one two three", "x"), 50));
    }

    @Test
    void splitsOnNewlinesAndTabsAndBreaksOverlongWords() {
        // Newlines split the text, and spaces at the ends of lines are kept; here the tab comes
        // out as three spaces.
        assertEquals(List.of(" a ", "   x", "y"), fr.splitCharsIntoLines(" a \n\tx\ny", 100, null));
        // A word wider than the box is broken, and the first piece ends with a hyphen.
        assertEquals(List.of("aaaa-", "aaa"), fr.splitCharsIntoLines("aaaaaaa", 30, null));
        assertEquals(List.of("aaa a", "b"), fr.splitCharsIntoLines("aaa a b", 30, null));
        // Empty text gives no lines at all.
        assertEquals(List.of(), fr.splitCharsIntoLines("", 30, null));
    }

    @Test
    void fontsMeasureTheirOwnWayAndTheRendererFallsBackToUnicode() {
        final FontRenderer mono = new FontRendererDefault(new FontMonospace(mc.textureManager));
        mono.init(mc.texturePackList);
        // The monospace font gives all four chars the same width, while the default font gives "il
        // W" 16.
        assertEquals(24, mono.stringWidthDouble("il W"));
        assertEquals(16, fr.stringWidthDouble("il W"));
        // 'é' is measured with the unicode font; forcing that font also applies it to 'A'. The
        // setting is reset in finally because the game instance is shared.
        assertEquals(8.5, fr.charWidthDouble('é'));
        mc.gameSettings.forceUnicodeFont.value = true;
        try {
            assertEquals(8.5, fr.charWidthDouble('A'));
        } finally {
            mc.gameSettings.forceUnicodeFont.value = false;
        }
    }

    @Test
    void obfuscatedCharsAreSwappedForOnesOfTheSameWidth() {
        // The fixed seed makes the swaps repeatable; every swap for 'i' has to be 3 wide and
        // renderable.
        final Random random = new Random(7);
        for (int i = 0; i < 50; i++) {
            final char swapped = fr.getObfuscatedChar('i', random);
            assertEquals(3, fr.charWidthDouble(swapped));
            assertTrue(fr.canRenderChar(swapped));
        }
        configAfter("§kiii", DEFAULT);
        assertEquals(9, x[0]);
    }

    @Test
    void decodesHexAndRejectsABadDigit() {
        // Both letter cases are accepted, empty input decodes to 0, and a bad digit throws with
        // that char in the message.
        assertEquals(0x1A, FontRendererDefault.decodeHexToInt("1a"));
        assertEquals(0xFFAABBCCL, FontRendererDefault.decodeHexToLong("FFaabbcc"));
        assertEquals(0, FontRendererDefault.decodeHexToInt(""));
        assertEquals("Illegal non hex char 'g'", assertThrows(NumberFormatException.class, () -> FontRendererDefault.decodeHexToInt("1g")).getMessage());
        assertThrows(NumberFormatException.class, () -> FontRendererDefault.decodeHexToLong("x0"));
    }
}

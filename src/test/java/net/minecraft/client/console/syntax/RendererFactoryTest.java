/*
 * Runs the highlighter with RendererFactory over one Java line that holds a keyword, numbers, an
 * escaped string, a char and both kinds of comment.
 */
package net.minecraft.client.console.syntax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.codewaves.codehighlight.core.Highlighter;

import org.junit.jupiter.api.Test;

class RendererFactoryTest {
    @Test
    void highlightAddsOnlyCodesAndKeepsEveryCharOfItsInput() {
        final String source = "for (int i = 0; i < 10; i++) { s += \"a\\tb\" + 'c'; } // done\n/* x */ return 1.5e3;";
        final String result = (String) new Highlighter<>(new RendererFactory()).highlight("java", source).getResult();
        assertTrue(result.startsWith("§+§6for§-"));
        // Removing each § followed by a hex digit, + or - must give back the source unchanged.
        assertEquals(source, result.replaceAll("§[0-9a-f+-]", ""));
    }
}

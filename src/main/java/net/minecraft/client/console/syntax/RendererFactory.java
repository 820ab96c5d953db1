/*
 * Turns the highlighter's styles into the font's own codes: a pushed style opens with §+ and the
 * colour code chosen for it, a pop closes with §-, and code text is copied as it is. Only codes
 * are added, so the result shows every char of the input in order and the input field can line
 * its cursor up against the raw text.
 */
package net.minecraft.client.console.syntax;

import com.codewaves.codehighlight.core.StyleRenderer;
import com.codewaves.codehighlight.core.StyleRendererFactory;

import java.util.Map;

import net.minecraft.core.net.command.TextFormatting;

import org.jetbrains.annotations.NotNull;

public class RendererFactory implements StyleRendererFactory<String> {
    private static final @NotNull Map<@NotNull String, @NotNull TextFormatting> STYLE_COLORS = Map.of(
        "keyword", TextFormatting.ORANGE,
        "string", TextFormatting.LIME,
        "number", TextFormatting.AQUA,
        "literal", TextFormatting.LIGHT_BLUE,
        "comment", TextFormatting.GRAY,
        "title", TextFormatting.YELLOW,
        "built_in", TextFormatting.MAGENTA,
        "meta", TextFormatting.DARK_AQUA
    );

    @Override
    public @NotNull StyleRenderer<String> create(final String languageName) {
        return new StyleRenderer<>() {
            private final @NotNull StringBuilder result = new StringBuilder();

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onPushStyle(final String style) {
                this.result.append("§+");
                final TextFormatting color = STYLE_COLORS.get(style);
                if (color != null) this.result.append(color);
            }

            @Override
            public void onPopStyle() {
                this.result.append("§-");
            }

            @Override
            public void onPushCodeBlock(final CharSequence codeLexeme) {
                this.result.append(codeLexeme);
            }

            @Override
            public void onPushSubLanguage(final String name, final String code) {
                this.result.append(code);
            }

            @Override
            public void onPushOriginalSubLanguage(final String name, final CharSequence code) {
                this.result.append(code);
            }

            @Override
            public void onAbort(final CharSequence code, final Exception e) {
                // The highlight failed part-way: the plain text stands in for the whole result.
                this.result.setLength(0);
                this.result.append(code);
            }

            @Override
            public String getResult() {
                return this.result.toString();
            }
        };
    }
}

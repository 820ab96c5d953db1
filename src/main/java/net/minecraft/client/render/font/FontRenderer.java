/*
 * Extends Font with whole-string operations: drawing a CharSequence at a point, centred, or
 * constrained to a width, or to a width and height, with an Alignment. It also splits text into
 * lines and measures widths and heights. Each drawing method comes in a form with int coordinates
 * and a Double form with double coordinates. The xPosBuffer, yPosBuffer and configBuffer arrays
 * are optional and may be null.
 */
package net.minecraft.client.render.font;

import java.util.List;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FontRenderer extends Font {
	void render(@NotNull Tessellator tessellator, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);
	
	void renderDouble(@NotNull Tessellator tessellator, @NotNull CharSequence chars, double x, double y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);
	
	void renderCentered(@NotNull Tessellator tessellator, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);
	
	void renderCenteredDouble(@NotNull Tessellator tessellator, @NotNull CharSequence chars, double x, double y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);
	
	/**
	 * The width bounds each line; the Constrained pair adds a height bound as well.
	 */
	void renderWidthConstrained(@NotNull Tessellator tessellator, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, int maxWidth, @NotNull Alignment alignment, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);
	
	void renderWidthConstrainedDouble(@NotNull Tessellator tessellator, @NotNull CharSequence chars, double x, double y, double z, boolean shadow, long baseConfig, double maxWidth, @NotNull Alignment alignment, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);
	
	void renderConstrained(@NotNull Tessellator tessellator, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, int maxWidth, int maxHeight, @NotNull Alignment alignment, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);
	
	void renderConstrainedDouble(@NotNull Tessellator tessellator, @NotNull CharSequence chars, double x, double y, double z, boolean shadow, long baseConfig, double maxWidth, double maxHeight, @NotNull Alignment alignment, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);
	
	/**
	 * out may be null; a non-null list is returned either way.
	 */
	@NotNull List<String> splitCharsIntoLines(@NotNull CharSequence chars, double maxWidth, @Nullable List<String> out);
	
	@NotNull List<String> splitLinesIntoConstrainedLines(@NotNull List<String> lines, double maxWidth, @Nullable List<String> out);
	
	/**
	 * Height that chars take once wrapped to maxWidth; heightOfLines does the same for lines that
	 * are already split.
	 */
	double heightOfConstrainedChars(@NotNull CharSequence chars, double maxWidth);
	
	double heightOfLines(@NotNull List<String> lines, double maxWidth);
	
	double stringWidthDouble(CharSequence chars);
	
	/**
	 * Integer form of stringWidthDouble via MathHelper.ceil; for example, a width of 12.5 comes
	 * back as 13.
	 */
	default int stringWidth(CharSequence chars) {
		return MathHelper.ceil(this.stringWidthDouble(chars));
	}
}

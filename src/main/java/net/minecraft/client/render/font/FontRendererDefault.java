/*
 * Draws text containing section-sign format codes through a Tessellator, choosing for each char
 * between the supplied font and a Unicode fallback font, and also measures and word-wraps such
 * text. Every public render entry point resets the bound-texture cache, currentConfig and the push
 * stack, then feeds the text, whole or wrapped into lines, to renderStringInternal. That method
 * parses codes and hands each visible char to renderCharInternal. The wrapping and width routines
 * repeat the same code-skipping rules, so measured widths leave codes out. Instance fields and
 * static builders keep state between calls.
 */
package net.minecraft.client.render.font;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.util.helper.Colors;
import net.minecraft.core.util.helper.ChatAllowedCharacters;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL11;

public class FontRendererDefault implements FontRenderer {
	/**
	 * Used when the game setting forces the Unicode font or when font cannot render a char; see
	 * getFont.
	 */
	@NotNull public final Font fallbackFont;
	@NotNull public final Font font;

	/**
	 * Saved currentConfig values, pushed by a '+' code and popped by '-'; stackIndex is the next
	 * free slot. At most 31 slots are ever filled, because pushing stops once stackIndex reaches
	 * 31.
	 */
	protected final long @NotNull [] configStack = new long[32];
	protected byte stackIndex = 0;
	/**
	 * Style value in effect while rendering; render entry points set it to baseConfig, and format
	 * codes replace it as they are parsed.
	 */
	protected long currentConfig = 0;

	/**
	 * Texture id last bound by this renderer, or -1 to force the next char to bind its texture.
	 */
	protected int currentTex = -1;

	protected final Random random;

	/**
	 * Needs the Minecraft instance to exist already, since the fallback font is built from its
	 * texture manager.
	 */
	public FontRendererDefault(@NotNull Font font) {
		fallbackFont = new FontUnicode(Minecraft.getMinecraft().textureManager);
		this.font = font;
		random = new Random();
	}

	/**
	 * Does not reset currentConfig, stackIndex or currentTex; callers do that, which lets styling
	 * opened on one wrapped line carry into the next. Results leave through the optional
	 * one-element buffers: end x, the y of the next line, and the final style value.
	 */
	protected void renderStringInternal(@NotNull Tessellator tessellator, @NotNull CharSequence chars, double x, double y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
		double currX = x;
		double currY = y;
		
		random.setSeed(System.currentTimeMillis() / 50);
		
		for(int i = 0; i < chars.length(); i++) {
			char c = chars.charAt(i);

			// A section sign that starts neither a complete color sequence nor a known code letter
			// falls through and is drawn as an ordinary char, as is one at the very end of the
			// text.
			if(c == '§') {
				// Use default if we fail to continue parsing stuff if a index is bad
				if(i + 1 < chars.length()) {
					char cNext = chars.charAt(i + 1);
					if(cNext == '<') {
						// offAmount counts the chars from '<' through '>'. For "§<ff0000>" the
						// scan reads six digits and the '>', so offAmount is 8 and i lands on '>',
						// which the loop's i++ then steps past.
						int offAmount = 1;
						StringBuilder colorValue = new StringBuilder();
						boolean ended = false;

						for(int j = i + 2; j < chars.length(); j++) {
							offAmount++;
							if(chars.charAt(j) == '>') {
								ended = true;
								break;
							} else {
								colorValue.append(chars.charAt(j));
							}
						}

						if(ended) {
							// Stays white if the digits fail to decode, for example with "§<zz>".
							long colorInt = 0xffffff;

							try {
								colorInt = decodeHexToLong(colorValue);
							} catch (NumberFormatException ignored){}

							// Six digits leave the top byte zero, so the top byte is taken from
							// baseConfig's color: "ff0000" with a base color of 0x80ffffff gives
							// 0x80ff0000. Eight digits with a nonzero top byte are used exactly as
							// given.
							currentConfig = SF.setColor(currentConfig, (colorInt & 0xff000000L) == 0 ? (int)(colorInt & 0xffffff) | (SF.getColor(baseConfig) & ~0xffffff) :  (int)colorInt);

							i += offAmount;
							continue;
						}
					} else {
						// Indexes 0 to 15 are the sixteen color digits, so formatCode doubles as
						// the position in Colors.allChatColors.
						int formatCode = "0123456789abcdefklmnor+-".indexOf(cNext);

						if(formatCode != -1) {
							switch (cNext) {
								case '+' -> {
									// A push at stackIndex 31 is dropped, as is a pop on an empty
									// stack below, so unbalanced codes never index outside
									// configStack.
									if(stackIndex == configStack.length - 1) break;

									configStack[stackIndex] = currentConfig;

									stackIndex++;
								}
								case '-' -> {
									if(stackIndex == 0) break;

									stackIndex--;
									currentConfig = configStack[stackIndex];
								}
								case '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' ->
										currentConfig = SF.setColor(currentConfig, Colors.allChatColors[MathHelper.clamp(formatCode, 0, 15)].value);
								case 'k' -> currentConfig = SF.setObfuscated(currentConfig);
								case 'l' -> currentConfig = SF.setBold(currentConfig);
								case 'm' -> currentConfig = SF.setStrikethrough(currentConfig);
								case 'n' -> currentConfig = SF.setUnderline(currentConfig);
								case 'o' -> currentConfig = SF.setItalic(currentConfig);
								// Replaces the whole value with only baseConfig's color, widened
								// as unsigned, so every code set since the start is cleared.
								case 'r' ->  currentConfig = Integer.toUnsignedLong(SF.getColor(baseConfig));
							}
							// Together with the loop's own increment this skips both the section
							// sign and the code letter.
							i++;

							continue;
						}
					}
				}
			}

			int tex = textureForChar(c);

			// Binding only on change avoids a GL call per char when consecutive chars share a
			// texture.
			if(currentTex != tex) {
				currentTex = tex;
				GL11.glBindTexture(GL11.GL_TEXTURE_2D, tex);
			}

			// The advance returned already includes the extra unit for bold, so x moves by the
			// drawn width.
			currX += renderCharInternal(tessellator, c, currX, currY, z, SF.getColor(currentConfig), shadow);
		}

		if(xPosBuffer != null) xPosBuffer[0] = currX;
		// Reports where a following line would start: one unit of spacing below this line's font
		// height.
		if(yPosBuffer != null) yPosBuffer[0] = currY + fontHeight() + 1;
		if(configBuffer != null) configBuffer[0] = currentConfig;
	}

	/**
	 * Draws one char as its own quad batch, plus an optional shadow, bold copy, strikethrough bar
	 * and underline bar, and returns the horizontal advance. Styles are read from currentConfig,
	 * while the color comes in as an argument.
	 */
	protected double renderCharInternal(@NotNull Tessellator tessellator, char c, double x, double y, double z, int color, boolean shadow) {
		int rgb = color & 0xffffff;
		// Clearing each channel's two low bits before shifting keeps bits from spilling into the
		// next channel; white 0xffffff becomes 0x3f3f3f, a quarter of the brightness.
		int shadowRGB = (rgb & 0xfcfcfc) >> 2;
		// A color whose top byte is zero is drawn fully opaque (0xff) rather than invisible.
		int a = (color & 0xff000000) != 0 ? (color >> 24) & 0xff : 0xff;

		double shift;

		tessellator.startDrawingQuads();

		int fontIndex = ChatAllowedCharacters.ALLOWED_CHARACTERS.indexOf(c);

		if (SF.isObfuscated(currentConfig) && c != ' ' && fontIndex > 0) {
			shift = charWidth(c);

			char randomChar = getObfuscatedChar(c, random);

			if (shadow) {
				tessellator.setColorRGBA_I(shadowRGB, a);
				renderChar(tessellator, randomChar, x + 1.0D, y + 1.0D, z, SF.isItalic(currentConfig));
				// Bold draws a second copy one unit to the right, and its shadow is doubled the
				// same way.
				if(SF.isBold(currentConfig)) renderChar(tessellator, randomChar, x + 2.0D, y + 1.0D, z, SF.isItalic(currentConfig));
			}

			tessellator.setColorRGBA_I(rgb, a);
			renderChar(tessellator, randomChar, x, y, z, SF.isItalic(currentConfig));

			if(SF.isBold(currentConfig)) {
				renderChar(tessellator, randomChar, x + 1.0D, y, z, SF.isItalic(currentConfig));
				shift++;
			}
		} else {
			if (shadow) {
				tessellator.setColorRGBA_I(shadowRGB, a);
				renderChar(tessellator, c, x + 1.0D, y + 1.0D, z, SF.isItalic(currentConfig));
				if(SF.isBold(currentConfig)) renderChar(tessellator, c, x + 2.0D, y + 1.0D, z, SF.isItalic(currentConfig));
			}

			tessellator.setColorRGBA_I(rgb, a);
			shift = renderChar(tessellator, c, x, y, z, SF.isItalic(currentConfig));

			if(SF.isBold(currentConfig)) {
				renderChar(tessellator, c, x + 1.0D, y, z, SF.isItalic(currentConfig));
				shift++;
			}
		}

		tessellator.draw();

		// Texturing is turned off so the bar comes out as solid color. The bar is one unit tall,
		// ends at half the font height, spans the full advance, and its shadow sits one unit down
		// and right.
		if(SF.isStrikethrough(currentConfig)) {
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			tessellator.startDrawingQuads();

			if(shadow) {
				tessellator.setColorRGBA_I(shadowRGB, a);
				tessellator.addVertex(x + 1, y + 1 + fontHeight() / 2.0, 0);
				tessellator.addVertex(x + 1 + shift, y + 1 + fontHeight() / 2.0, 0);
				tessellator.addVertex(x + 1 + shift, y + 1 + fontHeight() / 2.0 - 1, 0);
				tessellator.addVertex(x + 1, y + 1 + fontHeight() / 2.0 - 1, 0);
			}

			tessellator.setColorRGBA_I(rgb, a);
			tessellator.addVertex(x, y + fontHeight() / 2.0, 0);
			tessellator.addVertex(x + shift, y + fontHeight() / 2.0, 0);
			tessellator.addVertex(x + shift, y + fontHeight() / 2.0 - 1, 0);
			tessellator.addVertex(x, y + fontHeight() / 2.0 - 1, 0);

			tessellator.draw();
			GL11.glEnable(GL11.GL_TEXTURE_2D);
		}

		// The underline fills the row just below the glyphs and starts one unit left of x,
		// overlapping the previous char's bar.
		if(SF.isUnderline(currentConfig)) {
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			tessellator.startDrawingQuads();

			if(shadow) {
				tessellator.setColorRGBA_I(shadowRGB, a);
				tessellator.addVertex(x, y + 2 + fontHeight(), 0);
				tessellator.addVertex(x + 1 + shift, y + 2 + fontHeight(), 0);
				tessellator.addVertex(x + 1 + shift, y + 2 + fontHeight() - 1, 0);
				tessellator.addVertex(x, y + 2 + fontHeight() - 1, 0);
			}

			tessellator.setColorRGBA_I(rgb, a);
			tessellator.addVertex(x - 1, y + 1 + fontHeight(), 0);
			tessellator.addVertex(x + shift, y + 1 + fontHeight(), 0);
			tessellator.addVertex(x + shift, y + 1 + fontHeight() - 1, 0);
			tessellator.addVertex(x - 1, y + 1 + fontHeight() - 1, 0);

			tessellator.draw();
			GL11.glEnable(GL11.GL_TEXTURE_2D);
		}

		return shift;
	}

	@Override
	public void renderDouble(@NotNull Tessellator tessellator, @NotNull CharSequence chars, double x, double y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
		// Resetting currentTex forces a bind for the first char, since some other texture may be
		// bound since the last call.
		currentTex = -1;
		currentConfig = baseConfig;
		stackIndex = 0;
		renderStringInternal(tessellator, chars, x, y, z, shadow, baseConfig, xPosBuffer, yPosBuffer, configBuffer);
	}

	@Override
	public void render(@NotNull Tessellator tessellator, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
		renderDouble(tessellator, chars, x, y, z, shadow, baseConfig, xPosBuffer, yPosBuffer, configBuffer);
	}

	@Override
	public void renderCenteredDouble(@NotNull Tessellator tessellator, @NotNull CharSequence chars, double x, double y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
		// The start moves left by half the measured width, which leaves format codes out.
		renderDouble(tessellator, chars, x - stringWidthDouble(chars) / 2, y, z, shadow, baseConfig, xPosBuffer, yPosBuffer, configBuffer);
	}

	@Override
	public void renderCentered(@NotNull Tessellator tessellator, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
		// Integer division: a width of 25 shifts x left by 12.
		render(tessellator, chars, x - stringWidth(chars) / 2, y, z, shadow, baseConfig, xPosBuffer, yPosBuffer, configBuffer);
	}

	/**
	 * Scratch storage reused by the wrapping and height methods. The lines returned by
	 * splitCharsIntoLines here are this same list, so a nested split during rendering would
	 * overwrite them.
	 */
	protected final @NotNull List<@NotNull String> localStringList = new ArrayList<>();
	protected final double[] localXPosBuffer = new double[1];
	protected final double[] localYPosBuffer = new double[1];
	protected final long[] localConfigBuffer = new long[1];
	@Override
	public void renderWidthConstrainedDouble(@NotNull Tessellator tessellator, @NotNull CharSequence chars, double x, double y, double z, boolean shadow, long baseConfig, double maxWidth, @NotNull Alignment alignment, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
		currentTex = -1;
		currentConfig = baseConfig;
		stackIndex = 0;
		// Style is reset once here rather than per line, so codes carry from one wrapped line into
		// the next.
		List<String> lines = splitCharsIntoLines(chars, maxWidth, localStringList);

		double currY = y;

		String line;
		// Seeded so that configBuffer reports baseConfig when there are no lines to render.
		localConfigBuffer[0] = baseConfig;
		switch(alignment) {
			case LEFT:
				for(int i = 0; i < lines.size(); i++) {
					line = lines.get(i);

					renderStringInternal(tessellator, line, x, currY, z, shadow, baseConfig, localXPosBuffer, localYPosBuffer, localConfigBuffer);

					currY += fontHeight() + 1;
				}

				break;
			case RIGHT:
				for(int i = 0; i < lines.size(); i++) {
					line = lines.get(i);

					renderStringInternal(tessellator, line, x + (maxWidth - stringWidthDouble(line)), currY, z, shadow, baseConfig, localXPosBuffer, localYPosBuffer, localConfigBuffer);

					currY += fontHeight() + 1;
				}

				break;
			case CENTERED:
				for(int i = 0; i < lines.size(); i++) {
					line = lines.get(i);

					renderStringInternal(tessellator, line, x + (maxWidth - stringWidthDouble(line)) / 2.0D, currY, z, shadow, baseConfig, localXPosBuffer, localYPosBuffer, localConfigBuffer);

					currY += fontHeight() + 1;
				}

				break;
		}

		// Reports the box's right edge rather than the last line's end, and y just below the last
		// line drawn.
		if(xPosBuffer != null) xPosBuffer[0] = x + maxWidth;
		if(yPosBuffer != null) yPosBuffer[0] = currY;
		if(configBuffer != null) configBuffer[0] = localConfigBuffer[0];
	}

	@Override
	public void renderWidthConstrained(@NotNull Tessellator tessellator, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, int maxWidth, @NotNull Alignment alignment, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
		// Same flow as the double version but in ints, so centering uses integer division.
		currentTex = -1;
		currentConfig = baseConfig;
		stackIndex = 0;
		List<String> lines = splitCharsIntoLines(chars, maxWidth, localStringList);

		int currY = y;

		String line;
		// Seeded so that configBuffer reports baseConfig when there are no lines to render.
		localConfigBuffer[0] = baseConfig;
		switch(alignment) {
			case LEFT:
				for(int i = 0; i < lines.size(); i++) {
					line = lines.get(i);

					renderStringInternal(tessellator, line, x, currY, z, shadow, baseConfig, localXPosBuffer, localYPosBuffer, localConfigBuffer);

					currY += fontHeight() + 1;
				}

				break;
			case RIGHT:
				for(int i = 0; i < lines.size(); i++) {
					line = lines.get(i);

					renderStringInternal(tessellator, line, x + (maxWidth - stringWidth(line)), currY, z, shadow, baseConfig, localXPosBuffer, localYPosBuffer, localConfigBuffer);

					currY += fontHeight() + 1;
				}

				break;
			case CENTERED:
				for(int i = 0; i < lines.size(); i++) {
					line = lines.get(i);

					renderStringInternal(tessellator, line, x + (maxWidth - stringWidth(line)) / 2, currY, z, shadow, baseConfig, localXPosBuffer, localYPosBuffer, localConfigBuffer);

					currY += fontHeight() + 1;
				}

				break;
		}

		if(xPosBuffer != null) xPosBuffer[0] = x + maxWidth;
		if(yPosBuffer != null) yPosBuffer[0] = currY;
		if(configBuffer != null) configBuffer[0] = localConfigBuffer[0];
	}

	@Override
	public void renderConstrainedDouble(@NotNull Tessellator tessellator, @NotNull CharSequence chars, double x, double y, double z, boolean shadow, long baseConfig, double maxWidth, double maxHeight, @NotNull Alignment alignment, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
		currentTex = -1;
		currentConfig = baseConfig;
		stackIndex = 0;
		List<String> lines = splitCharsIntoLines(chars, maxWidth, localStringList);

		double currY = y;

		String line;
		// Seeding the buffer makes configBuffer report baseConfig when there are no lines to
		// render.
		localConfigBuffer[0] = baseConfig;
		switch(alignment) {
			case LEFT:
				for(int i = 0; i < lines.size(); i++) {
					line = lines.get(i);

					renderStringInternal(tessellator, line, x, currY, z, shadow, baseConfig, null, null, localConfigBuffer);

					currY += fontHeight() + 1;
					// The check runs after a line is drawn, so the line that crosses maxHeight is
					// still shown: with fontHeight 8 and maxHeight 20, lines end at 9, 18 and 27,
					// and the third is drawn before the loop stops.
					if(currY - y > maxHeight) break;
				}

				break;
			case RIGHT:
				for(int i = 0; i < lines.size(); i++) {
					line = lines.get(i);

					renderStringInternal(tessellator, line, x + (maxWidth - stringWidthDouble(line)), currY, z, shadow, baseConfig, null, null, localConfigBuffer);

					currY += fontHeight() + 1;
					if(currY - y > maxHeight) break;
				}

				break;
			case CENTERED:
				for(int i = 0; i < lines.size(); i++) {
					line = lines.get(i);

					// Centers each line on the box's midpoint through renderCenteredDouble.
					renderCenteredDouble(tessellator, line, x + maxWidth / 2.0D, currY, z, shadow, baseConfig, null, null, localConfigBuffer);

					currY += fontHeight() + 1;
					if(currY - y > maxHeight) break;
				}

				break;
		}

		if(xPosBuffer != null) xPosBuffer[0] = x + maxWidth;
		if(yPosBuffer != null) yPosBuffer[0] = currY;
		if(configBuffer != null) configBuffer[0] = localConfigBuffer[0];
	}

	@Override
	public void renderConstrained(@NotNull Tessellator tessellator, @NotNull CharSequence chars, int x, int y, double z, boolean shadow, long baseConfig, int maxWidth, int maxHeight, @NotNull Alignment alignment, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
		renderConstrainedDouble(tessellator, chars, x, y, z, shadow, baseConfig, maxWidth, maxHeight, alignment, xPosBuffer, yPosBuffer, configBuffer);
	}

	/**
	 * Static, so these builders are shared by every instance, and splits must not run at the same
	 * time.
	 */
	private static final StringBuilder splitLineIntoConstrainedLine_lineBuilder = new StringBuilder();
	private static final StringBuilder splitLineIntoConstrainedLine_wordBuilder = new StringBuilder();
	/**
	 * Greedy word wrap: chars gather in a word builder, words move onto the line builder at
	 * spaces, and a line is emitted when the next char would overflow. A word that cannot fit even
	 * on its own is broken with a trailing '-'. Format codes are copied into the word with zero
	 * width, so they survive in the output lines.
	 */
	protected void splitLineIntoConstrainedLine(@NotNull CharSequence line, double maxWidth, @NotNull List<String> output) {
		char c, cN;
		double dashWidth = charWidthDouble('-'), spaceWidth = charWidthDouble(' '), charWidth;
		double currLineWidth = 0, currWordWidth = 0;

		splitLineIntoConstrainedLine_lineBuilder.setLength(0);
		splitLineIntoConstrainedLine_wordBuilder.setLength(0);

		for(int i = 0, length = line.length(); i < length; i++) {
			c = line.charAt(i);

			// An explicit newline ends the line and emits it without trimming.
			if(c == '\n') {
				splitLineIntoConstrainedLine_lineBuilder.append(splitLineIntoConstrainedLine_wordBuilder);

				splitLineIntoConstrainedLine_wordBuilder.setLength(0);
				currWordWidth = 0;

				output.add(splitLineIntoConstrainedLine_lineBuilder.toString());

				splitLineIntoConstrainedLine_lineBuilder.setLength(0);
				currLineWidth = 0;

				continue;
			}

			// A tab becomes three spaces inside the current word, counted as three space widths.
			if(c == '\t') {
				splitLineIntoConstrainedLine_wordBuilder.append("   ");
				currWordWidth += spaceWidth * 3;
				continue;
			}

			if(c == '§') {
				// Use default if we fail to continue parsing stuff if a index is bad
				if(i + 1 < length) {
					cN = line.charAt(i + 1);
					if(cN == '<') {
						int offAmount = 1;
						boolean ended = false;

						for(int j = i + 2; j < length; j++) {
							offAmount++;
							if(line.charAt(j) == '>') {
								ended = true;
								break;
							}
						}

						if(ended) {
							// Copies the whole color sequence: for "§<ff0000>" offAmount is 8, so
							// chars i through i + 8 go into the word.
							splitLineIntoConstrainedLine_wordBuilder.append(line, i, i + offAmount + 1);

							i += offAmount;
							continue;
						}
					} else {
						if("0123456789abcdefklmnor+-".indexOf(cN) != -1) {
							splitLineIntoConstrainedLine_wordBuilder.append(line, i, i + 2);
							i++;
							continue;
						}
					}
				}
			}

			charWidth = charWidthDouble(c);

			// Checked first: a word that would not fit even with a hyphen gets '-' appended and is
			// emitted, and the current char starts the next word. With maxWidth 30 and both char
			// and dash 6 wide, a word already 24 wide reaches 36 and is split.
			if(currWordWidth + charWidth + dashWidth > maxWidth) {
				splitLineIntoConstrainedLine_wordBuilder.append('-');
				splitLineIntoConstrainedLine_lineBuilder.append(splitLineIntoConstrainedLine_wordBuilder);

				splitLineIntoConstrainedLine_wordBuilder.setLength(0);
				splitLineIntoConstrainedLine_wordBuilder.append(c);
				currWordWidth = charWidth;

				output.add(splitLineIntoConstrainedLine_lineBuilder.toString().trim());

				splitLineIntoConstrainedLine_lineBuilder.setLength(0);
				currLineWidth = 0;

				continue;
			}

			// When the word would run past the line's end, the current line is emitted. A space
			// ends the line with the word; a non-space char joins the word, which stays pending to
			// open the next line.
			if(currLineWidth + currWordWidth + charWidth > maxWidth) {
				if(c == ' ') {
					splitLineIntoConstrainedLine_lineBuilder.append(splitLineIntoConstrainedLine_wordBuilder);
					splitLineIntoConstrainedLine_wordBuilder.setLength(0);
					currWordWidth = 0;
				} else {
					splitLineIntoConstrainedLine_wordBuilder.append(c);
					currWordWidth += charWidth;
				}

				output.add(splitLineIntoConstrainedLine_lineBuilder.toString().trim());
				splitLineIntoConstrainedLine_lineBuilder.setLength(0);
				currLineWidth = 0;
				continue;
			}

			// A space commits the word plus one space to the line.
			if(c == ' ') {
				splitLineIntoConstrainedLine_lineBuilder.append(splitLineIntoConstrainedLine_wordBuilder).append(' ');
				currLineWidth += (currWordWidth + spaceWidth);
				splitLineIntoConstrainedLine_wordBuilder.setLength(0);
				currWordWidth = 0;

				continue;
			}

			splitLineIntoConstrainedLine_wordBuilder.append(c);
			currWordWidth += charWidth;
		}

		// Whatever remains is flushed; an all-blank remainder adds no line, so empty input yields
		// no lines.
		splitLineIntoConstrainedLine_lineBuilder.append(splitLineIntoConstrainedLine_wordBuilder);

		String remainder = splitLineIntoConstrainedLine_lineBuilder.toString().trim();
		if(remainder.length() > 0) output.add(remainder);
	}

	@Override
	public @NotNull List<String> splitCharsIntoLines(@NotNull CharSequence chars, double maxWidth, @Nullable List<String> output) {
		// Reuses output when one is given, clearing it first, so its earlier contents are lost.
		@NotNull List<String> o = output == null ? new ArrayList<>() : output;

		o.clear();

		splitLineIntoConstrainedLine(chars, maxWidth, o);

		return o;
	}

	@Override
	public @NotNull List<String> splitLinesIntoConstrainedLines(@NotNull List<String> lines, double maxWidth, @Nullable List<String> output) {
		@NotNull List<String> o = output == null ? new ArrayList<>() : output;

		o.clear();

		for(int i = 0; i < lines.size(); i++) {
			splitLineIntoConstrainedLine(lines.get(i), maxWidth, o);
		}

		return o;
	}

	@Override
	public double heightOfConstrainedChars(@NotNull CharSequence chars, double maxWidth) {
		splitCharsIntoLines(chars, maxWidth, localStringList);

		// Counts lines times line height plus one: three lines at fontHeight 8 give 27.
		return localStringList.size() * (fontHeight() + 1);
	}

	@Override
	public double heightOfLines(@NotNull List<@NotNull String> lines, double maxWidth) {
		// Splits into localStringList, overwriting any lines a render method took from it.
		splitLinesIntoConstrainedLines(lines, maxWidth, localStringList);

		return localStringList.size() * (fontHeight() + 1);
	}

	@Override
	public void init(@NotNull TexturePackList packList) {
		font.init(packList);
		fallbackFont.init(packList);
	}

	@Override
	public int textureForChar(char c) {
		return getFont(c).textureForChar(c);
	}

	@Override
	public char getObfuscatedChar(char c, Random random) {
		return getFont(c).getObfuscatedChar(c, random);
	}

	@Override
	public boolean canRenderChar(char c) {
		// True when either font can render c, regardless of the forceUnicodeFont setting that
		// getFont checks.
		return font.canRenderChar(c) || fallbackFont.canRenderChar(c);
	}

	@Override
	public double charWidthDouble(char c) {
		return getFont(c).charWidthDouble(c);
	}

	@Override
	public double stringWidthDouble(CharSequence chars) {
		// Skips codes with the same rules renderStringInternal uses, so the width counts only
		// chars that are drawn.
		char c, cN;

		double width = 0;

		for(int i = 0, length = chars.length(); i < length; i++) {
			c = chars.charAt(i);

			if(c == '§' && i + 1 < length) {
				cN = chars.charAt(i + 1);
				if(cN == '<') {
					int offAmount = 1;
					boolean ended = false;

					for(int j = i + 2; j < length; j++) {
						offAmount++;
						if(chars.charAt(j) == '>') {
							ended = true;
							break;
						}
					}

					if(ended) {
						i += offAmount;
						continue;
					}
				} else if("0123456789abcdefklmnor+-".indexOf(cN) != -1) {
					i++;
					continue;
				}
			}

			width += charWidthDouble(c);
		}

		return width;
	}

	@Override
	public int fontHeight() {
		// Line height follows only the setting, not the chars present, so the fallback's height is
		// used only when the Unicode font is forced.
		return getFont().fontHeight();
	}

	@Override
	public double renderChar(Tessellator tessellator, char c, double x, double y, double z, boolean italics) {
		return getFont(c).renderChar(tessellator, c, x, y, z, italics);
	}

	@NotNull
	protected Font getFont(char c) {
		// The setting overrides everything; otherwise the primary font wins for any char it can
		// render.
		if(!Minecraft.getMinecraft().gameSettings.forceUnicodeFont.value && this.font.canRenderChar(c)) {
			return this.font;
		}

		return this.fallbackFont;
	}

	@NotNull
	protected Font getFont() {
		if(Minecraft.getMinecraft().gameSettings.forceUnicodeFont.value) {
			return this.fallbackFont;
		}

		return this.font;
	}

	/**
	 * Reads digits from the right, each placed four bits higher than the last: "1A" gives 10 from
	 * 'A', then 1 << 4 = 16 from '1', for 26 (0x1A). Empty input returns 0; any other char throws
	 * NumberFormatException.
	 */
	public static int decodeHexToInt(@NotNull CharSequence hexSequence) throws NumberFormatException {
		int value = 0;

		int length = hexSequence.length();

		char c;
		for(int i = 0; i < length; i++) {
			c = hexSequence.charAt(length - i - 1);

			switch (c) {
				case '0' -> {
				}
				case '1' -> value |= 1 << i * 4;
				case '2' -> value |= 2 << i * 4;
				case '3' -> value |= 3 << i * 4;
				case '4' -> value |= 4 << i * 4;
				case '5' -> value |= 5 << i * 4;
				case '6' -> value |= 6 << i * 4;
				case '7' -> value |= 7 << i * 4;
				case '8' -> value |= 8 << i * 4;
				case '9' -> value |= 9 << i * 4;
				case 'a', 'A' -> value |= 10 << i * 4;
				case 'b', 'B' -> value |= 11 << i * 4;
				case 'c', 'C' -> value |= 12 << i * 4;
				case 'd', 'D' -> value |= 13 << i * 4;
				case 'e', 'E' -> value |= 14 << i * 4;
				case 'f', 'F' -> value |= 15 << i * 4;
				default -> throw new NumberFormatException("Illegal non hex char '" + c + "'");
			}
		}

		return value;
	}

	/**
	 * Same decoding into a long; renderStringInternal uses this one, so an eight-digit color with
	 * a high top byte stays positive before its top byte is tested.
	 */
	public static long decodeHexToLong(@NotNull CharSequence hexSequence) throws NumberFormatException {
		long value = 0;

		int length = hexSequence.length();

		char c;
		for(int i = 0; i < length; i++) {
			c = hexSequence.charAt(length - i - 1);

			switch (c) {
				case '0' -> {
				}
				case '1' -> value |= 1L << i * 4;
				case '2' -> value |= 2L << i * 4;
				case '3' -> value |= 3L << i * 4;
				case '4' -> value |= 4L << i * 4;
				case '5' -> value |= 5L << i * 4;
				case '6' -> value |= 6L << i * 4;
				case '7' -> value |= 7L << i * 4;
				case '8' -> value |= 8L << i * 4;
				case '9' -> value |= 9L << i * 4;
				case 'a', 'A' -> value |= 10L << i * 4;
				case 'b', 'B' -> value |= 11L << i * 4;
				case 'c', 'C' -> value |= 12L << i * 4;
				case 'd', 'D' -> value |= 13L << i * 4;
				case 'e', 'E' -> value |= 14L << i * 4;
				case 'f', 'F' -> value |= 15L << i * 4;
				default -> throw new NumberFormatException("Illegal non hex char '" + c + "'");
			}
		}

		return value;
	}
}

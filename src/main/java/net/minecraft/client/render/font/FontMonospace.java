/*
 * Gives every character a fixed advance of 6 units, while glyphs come from mono pages indexed, as
 * in FontDefault, by position in the allowed character set. No width file is read: init fills
 * every width byte with MONOSPACE_WIDTH, so each glyph samples the same span of its cell.
 */
package net.minecraft.client.render.font;

import java.util.Arrays;

import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.core.util.helper.ChatAllowedCharacters;

import org.jetbrains.annotations.NotNull;

public class FontMonospace extends FontFile {
	public static final int MONOSPACE_WIDTH = 10;
	
	public FontMonospace(@NotNull TextureManager textureManager) {
		super(textureManager, "/font/mono_%02X.png", "" /* unused */);
	}
	
	@Override
	public void init(@NotNull TexturePackList packList) {
		Arrays.fill(this.texHandleCache, TEXTURE_UNASSIGNED);
		
		// Byte 10 means columns 0 to 10, so renderChar samples an 11-texel span drawn 5.5 units
		// wide.
		Arrays.fill(this.charWidth, (byte) MONOSPACE_WIDTH);
	}
	
	@Override
	public boolean canRenderChar(char c) {
		// Unlike FontDefault, space is also held to the blacklist and allowed-set checks; only the
		// page lookup is skipped for it.
		return !DEFAULT_BLACKLIST.contains(c)
				   && ChatAllowedCharacters.ALLOWED_CHARACTERS.indexOf(c) != -1
				   && (c == ' ' || this.textureForChar(c) != 0);
	}
	
	@Override
	public double charWidthDouble(char c) {
		return MONOSPACE_WIDTH - 4;
	}
	
	@Override
	public double renderChar(Tessellator tessellator, char c, double x, double y, double z, boolean italics) {
		if (c == ' ') {
			return MONOSPACE_WIDTH - 4;
		}
		final int shift = italics ? ITALICS_SHIFT : 0;
		
		final int fontIndex = ChatAllowedCharacters.ALLOWED_CHARACTERS.indexOf(c);
		if (fontIndex < 0) return 0;
		
		final double epsilon = 0.0078125 / 100;
		
		final int upper = this.charWidth[fontIndex] >> 4;
		final int lower = this.charWidth[fontIndex] & 15;
		final double fUpper = upper;
		final double fLower = lower + 1;
		
		final double u = fontIndex % 16 * 16 + fUpper;
		final double v = (fontIndex & 255) / 16 * 16;
		final double uWidth = fLower - fUpper;
		final double vHeight = 16;
		final double uMin = u / 256;
		final double uMax = (u + uWidth) / 256;
		final double vMin = v / 256;
		final double vMax = (v + vHeight) / 256;
		final double width = uWidth / 2;
		final double height = 8;
		
		tessellator.addVertexWithUV(x + shift, y, z, uMin + epsilon, vMin + epsilon);
		tessellator.addVertexWithUV(x - shift, y + height, z, uMin + epsilon, vMax - epsilon);
		tessellator.addVertexWithUV(x - shift + width, y + height, z, uMax - epsilon, vMax - epsilon);
		tessellator.addVertexWithUV(x + shift + width, y, z, uMax - epsilon, vMin + epsilon);
		
		return MONOSPACE_WIDTH - 4;
	}
}

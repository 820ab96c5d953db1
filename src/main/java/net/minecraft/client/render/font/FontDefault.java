/*
 * Looks up each character by its position in ChatAllowedCharacters.ALLOWED_CHARACTERS rather than
 * by code point; that position picks the width byte, the 256-glyph texture page and the cell
 * within the page. Characters outside the allowed set get no texture, zero width and no quad.
 * Space has a fixed advance of 4 and draws nothing. Widths come from the glyph sizes file that
 * FontFile.init reads, so init must run before widths or rendering are used.
 */
package net.minecraft.client.render.font;

import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.core.util.helper.ChatAllowedCharacters;

import org.jetbrains.annotations.NotNull;

public class FontDefault extends FontFile {
	public FontDefault(@NotNull TextureManager textureManager) {
		super(textureManager, "/font/font_%02X.png", "/font/glyph_sizes_default.bin");
	}
	
	@Override
	public boolean canRenderChar(char c) {
		// A non-space char must be off the blacklist, in the allowed set, and have a loadable
		// page; textureForChar is reached last, and it may load and cache that page.
		return c == ' ' || !DEFAULT_BLACKLIST.contains(c) // blacklist bypassed for space
				   && ChatAllowedCharacters.ALLOWED_CHARACTERS.indexOf(c) >= 0 && this.textureForChar(c) != 0;
	}
	
	@Override
	public int textureForChar(char c) {
		final int fontIndex = ChatAllowedCharacters.ALLOWED_CHARACTERS.indexOf(c);
		if (fontIndex < 0) return 0;
		// Page number comes from the allowed-set position; for example, position 300 gives page 1,
		// formatted into the path as 01.
		final int index = fontIndex / GLYPHS_PER_TEXTURE;
		if (this.texHandleCache[index] != TEXTURE_UNASSIGNED) return this.texHandleCache[index];
		final Texture texture = this.textureManager.loadTextureNoDefault(String.format(this.textureFormat, index));
		if (texture == null) {
			this.texHandleCache[index] = 0;
			return 0;
		}
		this.texHandleCache[index] = texture.id();
		return texture.id();
	}
	
	@Override
	public double charWidthDouble(char c) {
		if (c == ' ') return 4;
		
		final int fontIndex = ChatAllowedCharacters.ALLOWED_CHARACTERS.indexOf(c);
		if (fontIndex < 0) return 0;
		
		final int upper = this.charWidth[fontIndex] >> 4;
		final int lower = this.charWidth[fontIndex] & 15;
		final double fUpper = upper;
		final double fLower = lower + 1;
		return (fLower - fUpper) / 2 + 1;
	}
	
	@Override
	public double renderChar(Tessellator tessellator, char c, double x, double y, double z, boolean italics) {
		if (c == ' ') {
			return 4;
		}
		final int fontIndex = ChatAllowedCharacters.ALLOWED_CHARACTERS.indexOf(c);
		// The same position indexes the width table, so the glyph sizes file must be ordered like
		// the allowed set.
		if (fontIndex < 0) return 0; // not in font
		final int shift = italics ? ITALICS_SHIFT : 0;
		
		final double epsilon = 0.0078125 / 100;
		
		final int upper = this.charWidth[fontIndex] >> 4;
		final int lower = this.charWidth[fontIndex] & 15;
		final double fUpper = upper;
		final double fLower = lower + 1;
		
		if (fLower - fUpper == 0) return 0;
		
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
		
		return (fLower - fUpper) / 2 + 1; // see charWidthDouble(char)
	}
}

package net.minecraft.client.render.font;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.core.util.helper.ChatAllowedCharacters;

import org.jetbrains.annotations.NotNull;

public class FontFile implements Font {
	protected static final List<Character> DEFAULT_BLACKLIST = Arrays.asList(
		'，', '。', '、', '【', '】', '；',
		'\u2019', '\u2018', '\u201c', '\u201d', '？', '！', '·'
	);
	protected static final int ITALICS_SHIFT = 1;
	protected static final int GLYPHS_PER_TEXTURE = 256;
	protected static final int TEXTURE_UNASSIGNED = -1;
	
	/**
	 * One byte per char value: the high nibble is the first used texel column of the glyph's cell
	 * and the low nibble is the last.
	 */
	protected final byte[] charWidth;
	/**
	 * Texture id per 256-entry page: TEXTURE_UNASSIGNED until first looked up, then 0 once a load
	 * returned null, so a missing page is not retried.
	 */
	protected final int[] texHandleCache;
	@NotNull protected final String textureFormat;
	@NotNull protected final String glyphSizesPath;
	@NotNull protected final TextureManager textureManager;
	
	public FontFile(@NotNull TextureManager textureManager, @NotNull String texturesFormat, @NotNull String glyphSizesPath) {
		this.textureManager = textureManager;
		this.textureFormat = texturesFormat;
		this.glyphSizesPath = glyphSizesPath;
		this.charWidth = new byte[65536];
		this.texHandleCache = new int[256];
	}
	
	@Override
	public void init(@NotNull TexturePackList packList) {
		Arrays.fill(this.texHandleCache, TEXTURE_UNASSIGNED);
		
		try {
			final InputStream glyphStreamDefault = packList.getResourceAsStream(this.glyphSizesPath);
			
			try {
				glyphStreamDefault.read(this.charWidth);
			} finally {
				glyphStreamDefault.close();
			}
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public int textureForChar(char c) {
		// Page is the char's high byte; for example, 'A' (0x41) is page 0, formatted into the
		// texture path as 00.
		final int index = c / GLYPHS_PER_TEXTURE;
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
	public char getObfuscatedChar(char c, Random random) {
		if (ChatAllowedCharacters.ALLOWED_CHARACTERS.indexOf(c) < 0) return c;
		
		int i = 0;
		char randomChar;
		// Redraws until the candidate has the same rounded width as c and can be rendered, so
		// swapping it in leaves the line layout unchanged.
		do {
			randomChar = ChatAllowedCharacters.ALLOWED_CHARACTERS.charAt(random.nextInt(ChatAllowedCharacters.ALLOWED_CHARACTERS.length()));
			if (i++ > 1000) // avoids infinite loop
			{
				randomChar = c;
				break;
			}
		} while (this.charWidth(c) != this.charWidth(randomChar) || !this.canRenderChar(randomChar));
		
		return randomChar;
	}
	
	@Override
	public boolean canRenderChar(char c) {
		return c == ' ' || this.textureForChar(c) != 0;
	}
	
	@Override
	public double charWidthDouble(char c) {
		if (c == ' ') return 4;
		// Byte 0x27 gives columns 2 to 7: (8 - 2) / 2 + 1 = 4, which is half the six-texel span
		// plus one unit of spacing.
		final int upper = this.charWidth[c] >> 4;
		final int lower = this.charWidth[c] & 15;
		final double fUpper = upper;
		final double fLower = lower + 1;
		return (fLower - fUpper) / 2 + 1;
	}
	
	@Override
	public int fontHeight() {
		return 8;
	}
	
	@Override
	public double renderChar(Tessellator tessellator, char c, double x, double y, double z, boolean italics) {
		if (c == ' ') {
			return 4;
		}
		final int shift = italics ? ITALICS_SHIFT : 0;
		
		// Pulls each UV a hundredth of 0.0078125 inward so sampling stays inside the glyph's cell.
		final double epsilon = 0.0078125 / 100;
		
		final int upper = this.charWidth[c] >> 4;
		final int lower = this.charWidth[c] & 15;
		final double fUpper = upper;
		final double fLower = lower + 1;
		
		// When the low nibble is one less than the high nibble, the span is empty, so nothing is
		// drawn and the advance is 0.
		if (fLower - fUpper == 0) return 0;
		
		// The cell column is c % 16 and the row is (c & 255) / 16 on a 256-texel page. For
		// example, 0x41 with columns 2 to 7 gives u = 18, v = 64 and uWidth = 6, drawn 3 units
		// wide and 8 tall.
		final double u = c % 16 * 16 + fUpper;
		final double v = (c & 255) / 16 * 16;
		final double uWidth = fLower - fUpper;
		final double vHeight = 16;
		final double uMin = u / 256;
		final double uMax = (u + uWidth) / 256;
		final double vMin = v / 256;
		final double vMax = (v + vHeight) / 256;
		final double width = uWidth / 2;
		final double height = 8;
		
		// Vertices at y move right by shift and those at y + height move left, which slants the
		// quad for italics.
		tessellator.addVertexWithUV(x + shift, y, z, uMin + epsilon, vMin + epsilon);
		tessellator.addVertexWithUV(x - shift, y + height, z, uMin + epsilon, vMax - epsilon);
		tessellator.addVertexWithUV(x - shift + width, y + height, z, uMax - epsilon, vMax - epsilon);
		tessellator.addVertexWithUV(x + shift + width, y, z, uMax - epsilon, vMin + epsilon);
		
		return (fLower - fUpper) / 2 + 1; // see charWidthDouble(char)
	}
}

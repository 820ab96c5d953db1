/*
 * Indexes width bytes and 256-glyph pages directly by code point, and any char whose glyph_XX page
 * loads is drawable.
 */
package net.minecraft.client.render.font;

import net.minecraft.client.render.TextureManager;

import org.jetbrains.annotations.NotNull;

public class FontUnicode extends FontFile {
	public FontUnicode(@NotNull TextureManager textureManager) {
		super(textureManager, "/font/glyph_%02X.png", "/font/glyph_sizes.bin");
	}
	
	@Override
	public boolean canRenderChar(char c) {
		return c == ' ' || this.textureForChar(c) != 0;
	}
}

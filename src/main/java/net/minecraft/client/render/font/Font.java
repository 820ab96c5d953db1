/*
 * Per-character font contract: init loads data from a texture pack list, then callers query each
 * char's texture page, width and renderability, and renderChar emits one glyph quad and returns
 * its horizontal advance.
 */
package net.minecraft.client.render.font;

import java.util.Random;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;

public interface Font {
	void init(@NotNull TexturePackList packList);
	
	int textureForChar(char c);
	
	char getObfuscatedChar(char c, Random random);
	
	boolean canRenderChar(char c);
	
	double charWidthDouble(char c);
	
	default int charWidth(char c) {
		return MathHelper.ceil(charWidthDouble(c));
	}
	
	int fontHeight();
	
	double renderChar(Tessellator tessellator, char c, double x, double y, double z, boolean italics);
}

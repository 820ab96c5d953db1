/*
 * Stand-in for the host game's texture manager: decodes a pack's PNG and uploads it to GL once per
 * path.
 */
package net.minecraft.client.render;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.render.texturepack.TexturePackList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class TextureManager {
	@NotNull private final TexturePackList packList;
	@NotNull private final Map<String, Texture> loaded = new HashMap<>();
	
	public TextureManager(@NotNull TexturePackList packList) {
		this.packList = packList;
	}
	
	/**
	 * The texture at path, or null when the pack lacks the file.
	 */
	@Nullable
	public Texture loadTextureNoDefault(@NotNull String path) {
		if (this.loaded.containsKey(path)) return this.loaded.get(path);
		Texture texture = null;
		try (InputStream stream = this.packList.getResourceAsStream(path)) {
			if (stream != null) texture = upload(ImageIO.read(stream));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		this.loaded.put(path, texture);
		return texture;
	}
	
	@NotNull
	private static Texture upload(@NotNull BufferedImage image) {
		final int width = image.getWidth();
		final int height = image.getHeight();
		final ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				final int argb = image.getRGB(x, y);
				pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
			}
		}
		pixels.flip();
		final int id = GL11.glGenTextures();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
		return new Texture(id);
	}
}

/*
 * Stand-in for the host game's texture packs: only the default pack, whose files are class-path
 * resources.
 */
package net.minecraft.client.render.texturepack;

import java.io.InputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TexturePackList {
	@Nullable
	public InputStream getResourceAsStream(@NotNull String path) {
		return TexturePackList.class.getResourceAsStream(path);
	}
}

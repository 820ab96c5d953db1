/*
 * Stand-in for the host game's chat colours: index i is the colour of the code digit i, 0 to f.
 */
package net.minecraft.client.util.helper;

import net.minecraft.core.util.helper.Color;

public final class Colors {
	public static final Color[] allChatColors = {
		new Color(0xFF000000), new Color(0xFF0000AA), new Color(0xFF00AA00), new Color(0xFF00AAAA),
		new Color(0xFFAA0000), new Color(0xFFAA00AA), new Color(0xFFFFAA00), new Color(0xFFAAAAAA),
		new Color(0xFF555555), new Color(0xFF5555FF), new Color(0xFF55FF55), new Color(0xFF55FFFF),
		new Color(0xFFFF5555), new Color(0xFFFF55FF), new Color(0xFFFFFF55), new Color(0xFFFFFFFF)
	};
	
	private Colors() {
	}
}

/*
 * Stand-in for the host game's chat emotes: a few :name: codes and the char each stands for.
 */
package net.minecraft.core.net;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ChatEmotes {
	private static final Map<String, Character> EMOTES = new LinkedHashMap<>();
	
	static {
		EMOTES.put(":copyright:", '\u00A9');
		EMOTES.put(":degree:", '\u00B0');
		EMOTES.put(":plusminus:", '\u00B1');
	}
	
	private ChatEmotes() {
	}
	
	public static Map<String, Character> getEmotes() {
		return EMOTES;
	}
}

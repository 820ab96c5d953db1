/*
 * Stand-in for the host game's text formatting: the 16 colour codes, in the order of
 * Colors.allChatColors. Each prints as the section sign and its code char.
 */
package net.minecraft.core.net.command;

import org.jetbrains.annotations.Nullable;

public enum TextFormatting {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'),
	DARK_RED('4'), PURPLE('5'), ORANGE('6'), LIGHT_GRAY('7'),
	GRAY('8'), LIGHT_BLUE('9'), LIME('a'), AQUA('b'),
	RED('c'), MAGENTA('d'), YELLOW('e'), WHITE('f');
	
	private final char code;
	
	TextFormatting(char code) {
		this.code = code;
	}
	
	@Nullable
	public static TextFormatting fromChar(char code) {
		for (TextFormatting formatting : values()) {
			if (formatting.code == code) return formatting;
		}
		return null;
	}
	
	@Override
	public String toString() {
		return "§" + this.code;
	}
}

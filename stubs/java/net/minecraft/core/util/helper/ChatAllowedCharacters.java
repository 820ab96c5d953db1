/*
 * Stand-in for the host game's chat character set: the chars the default fonts hold, in glyph
 * order (printable ASCII, space first).
 */
package net.minecraft.core.util.helper;

public final class ChatAllowedCharacters {
	public static final String ALLOWED_CHARACTERS = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~";
	
	private ChatAllowedCharacters() {
	}
}

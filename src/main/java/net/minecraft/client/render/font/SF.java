/*
 * Style flags over a long config: the low 32 bits hold the ARGB colour and one high bit each marks
 * italic, bold, underline, strikethrough and obfuscated. Every setter returns a new config, so a
 * value can be built up in a chain; setColor keeps the flags and isX reads one back.
 */
package net.minecraft.client.render.font;

public final class SF {
	private static final long COLOR_MASK = 0xFFFFFFFFL;
	private static final long ITALIC = 1L << 32;
	private static final long BOLD = 1L << 33;
	private static final long UNDERLINE = 1L << 34;
	private static final long STRIKETHROUGH = 1L << 35;
	private static final long OBFUSCATED = 1L << 36;
	
	private SF() {
	}
	
	public static long setColor(long config, int argb) {
		return (config & ~COLOR_MASK) | (argb & COLOR_MASK);
	}
	
	public static int getColor(long config) {
		return (int) (config & COLOR_MASK);
	}
	
	public static long setItalic(long config) {
		return config | ITALIC;
	}
	
	public static long setBold(long config) {
		return config | BOLD;
	}
	
	public static long setUnderline(long config) {
		return config | UNDERLINE;
	}
	
	public static long setStrikethrough(long config) {
		return config | STRIKETHROUGH;
	}
	
	public static long setObfuscated(long config) {
		return config | OBFUSCATED;
	}
	
	public static boolean isItalic(long config) {
		return (config & ITALIC) != 0;
	}
	
	public static boolean isBold(long config) {
		return (config & BOLD) != 0;
	}
	
	public static boolean isUnderline(long config) {
		return (config & UNDERLINE) != 0;
	}
	
	public static boolean isStrikethrough(long config) {
		return (config & STRIKETHROUGH) != 0;
	}
	
	public static boolean isObfuscated(long config) {
		return (config & OBFUSCATED) != 0;
	}
}

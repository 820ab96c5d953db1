/*
 * Stand-in for the host game's maths helpers.
 */
package net.minecraft.core.util.helper;

public final class MathHelper {
	private MathHelper() {
	}
	
	public static int ceil(double value) {
		return (int) Math.ceil(value);
	}
	
	public static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(value, max));
	}
	
	public static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(value, max));
	}
}

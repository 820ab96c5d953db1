/*
 * Stand-in for the host game's colour value: one ARGB int.
 */
package net.minecraft.core.util.helper;

public class Color {
	public final int value;
	
	public Color(int value) {
		this.value = value;
	}
}

/*
 * Horizontal placement of each wrapped line inside the width of a constrained draw.
 */
package net.minecraft.client.render.font;

public enum Alignment {
	LEFT,
	RIGHT,
	CENTERED
}

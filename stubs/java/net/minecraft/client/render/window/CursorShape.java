/*
 * Stand-in for the host game's window cursor shapes.
 */
package net.minecraft.client.render.window;

public enum CursorShape {
	ARROW,
	I_BEAM,
	VERTICAL_RESIZE
}

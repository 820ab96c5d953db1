/*
 * Stand-in for the host game's texture handle: the GL texture name.
 */
package net.minecraft.client.render.texture;

public record Texture(int id) {
}

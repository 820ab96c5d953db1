/*
 * Holds the arguments for one unconstrained text draw at double coordinates, lets chained setters
 * adjust them, and then call() forwards them to a FontRenderer. init must run first on each use.
 * It sets the tessellator, text, position and output buffers and restores z, config and shadow to
 * their defaults. The color and style setters fold their change into the current config, so each
 * one builds on whatever config holds at that moment.
 */
package net.minecraft.client.render.font.renderhelper;

import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.SF;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.util.helper.Color;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RenderDoubleBase {
	protected @NotNull Tessellator tessellator;
	protected @NotNull CharSequence chars;
	protected double x;
	protected double y;
	protected double z;
	protected double @Nullable [] xPosBuffer;
	protected double @Nullable [] yPosBuffer;
	protected long @Nullable [] configBuffer;
	protected long config;
	protected boolean shadow;

	/**
	 * Package-private, so only classes in this package can subclass it.
	 */
	RenderDoubleBase() {
	}

	public @NotNull RenderDoubleBase init(@NotNull Tessellator tessellator, @NotNull CharSequence chars, double x, double y, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
		this.tessellator = tessellator;
		this.chars = chars;
		this.x = x;
		this.y = y;
		this.z = 0.0D;
		this.xPosBuffer = xPosBuffer;
		this.yPosBuffer = yPosBuffer;
		this.configBuffer = configBuffer;

		this.config = FontHelper.CONFIG_DEFAULT;
		this.shadow = false;

		return this;
	}

	/**
	 * Replaces the whole config and drops any color or style bits set earlier in the chain. Call
	 * it before setColor or the style setters, not after them.
	 */
	public @NotNull RenderDoubleBase setConfig(long config) {
		this.config = config;
		return this;
	}

	/**
	 * Restores config, shadow and z to what init gives them, but keeps the tessellator, text,
	 * position and buffers.
	 */
	public @NotNull RenderDoubleBase resetConfig() {
		this.config = FontHelper.CONFIG_DEFAULT;
		this.shadow = false;
		this.z = 0.0D;
		return this;
	}

	public @NotNull RenderDoubleBase setZ(double z) {
		this.z = z;
		return this;
	}

	/**
	 * Uses color.value as the ARGB int, exactly as setColor(int) does.
	 */
	public @NotNull RenderDoubleBase setColor(@NotNull Color color) {
		this.config = SF.setColor(this.config, color.value);
		return this;
	}

	public @NotNull RenderDoubleBase setColor(int argb) {
		this.config = SF.setColor(this.config, argb);
		return this;
	}

	public @NotNull RenderDoubleBase setItalic() {
		this.config = SF.setItalic(this.config);
		return this;
	}

	public @NotNull RenderDoubleBase setUnderline() {
		this.config = SF.setUnderline(this.config);
		return this;
	}

	public @NotNull RenderDoubleBase setStrikethrough() {
		this.config = SF.setStrikethrough(this.config);
		return this;
	}

	public @NotNull RenderDoubleBase setBold() {
		this.config = SF.setBold(this.config);
		return this;
	}

	public @NotNull RenderDoubleBase setObfuscated() {
		this.config = SF.setObfuscated(this.config);
		return this;
	}

	public @NotNull RenderDoubleBase setShadow() {
		this.shadow = true;
		return this;
	}

	/**
	 * Each builder implements this to pass the stored fields to one FontRenderer draw method. It
	 * reads whatever init and the setters last left in the fields.
	 */
	public abstract void call(@NotNull FontRenderer fontRenderer);
}

/*
 * Holds the arguments for one unconstrained text draw at integer x and y, while z stays a double,
 * and forwards them to a FontRenderer when call() runs. init must come first on each reuse,
 * because it sets the text, position and output buffers and restores z, config and shadow to their
 * defaults. The color and style setters change the current config in place, so their order
 * relative to setConfig matters.
 */
package net.minecraft.client.render.font.renderhelper;

import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.SF;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.util.helper.Color;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RenderIntegerBase {
	protected @NotNull Tessellator tessellator;
	protected @NotNull CharSequence chars;
	protected int x;
	protected int y;
	protected double z;
	/**
	 * Output arrays that are handed to FontRenderer as given. They may be null here, though
	 * FontHelper always supplies its one-slot arrays.
	 */
	protected double @Nullable [] xPosBuffer;
	protected double @Nullable [] yPosBuffer;
	protected long @Nullable [] configBuffer;
	protected long config;
	protected boolean shadow;

	RenderIntegerBase() {
	}

	public @NotNull RenderIntegerBase init(@NotNull Tessellator tessellator, @NotNull CharSequence chars, int x, int y, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
		this.tessellator = tessellator;
		this.chars = chars;
		this.x = x;
		this.y = y;
		// The same builder object serves many draws, so without this reset a depth set in the last
		// chain would remain.
		this.z = 0.0D;
		this.xPosBuffer = xPosBuffer;
		this.yPosBuffer = yPosBuffer;
		this.configBuffer = configBuffer;

		this.config = FontHelper.CONFIG_DEFAULT;
		this.shadow = false;

		return this;
	}

	/**
	 * Overwrites the entire config, discarding color and style bits applied earlier in the chain.
	 */
	public @NotNull RenderIntegerBase setConfig(long config) {
		this.config = config;
		return this;
	}

	/**
	 * Returns config, shadow and z to defaults without touching the text, coordinates or buffers.
	 */
	public @NotNull RenderIntegerBase resetConfig() {
		this.config = FontHelper.CONFIG_DEFAULT;
		this.shadow = false;
		this.z = 0.0D;
		return this;
	}

	public @NotNull RenderIntegerBase setZ(double z) {
		this.z = z;
		return this;
	}

	public @NotNull RenderIntegerBase setColor(@NotNull Color color) {
		this.config = SF.setColor(this.config, color.value);
		return this;
	}

	public @NotNull RenderIntegerBase setColor(int argb) {
		this.config = SF.setColor(this.config, argb);
		return this;
	}

	public @NotNull RenderIntegerBase setItalic() {
		this.config = SF.setItalic(this.config);
		return this;
	}

	public @NotNull RenderIntegerBase setUnderline() {
		this.config = SF.setUnderline(this.config);
		return this;
	}

	public @NotNull RenderIntegerBase setStrikethrough() {
		this.config = SF.setStrikethrough(this.config);
		return this;
	}

	public @NotNull RenderIntegerBase setBold() {
		this.config = SF.setBold(this.config);
		return this;
	}

	public @NotNull RenderIntegerBase setObfuscated() {
		this.config = SF.setObfuscated(this.config);
		return this;
	}

	/**
	 * Only turns shadow on. In this class, only resetConfig or the next init sets it back to
	 * false.
	 */
	public @NotNull RenderIntegerBase setShadow() {
		this.shadow = true;
		return this;
	}

	/**
	 * The implementing builder maps the stored fields onto one FontRenderer method.
	 */
	public abstract void call(@NotNull FontRenderer fontRenderer);
}

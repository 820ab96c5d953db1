/*
 * Holds the arguments for a size-limited text draw at integer x and y, adding integer maxWidth and
 * maxHeight and an alignment to the plain integer builder. init fills in the text, position,
 * limits and buffers and restores z, config, shadow and alignment to their defaults. Chained
 * setters adjust config, z, shadow and alignment, and call() passes everything to a FontRenderer.
 * The style setters fold into the config present at the time, so setConfig must precede them.
 */
package net.minecraft.client.render.font.renderhelper;

import net.minecraft.client.render.font.Alignment;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.SF;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.util.helper.Color;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RenderIntegerConstrainedBase {
	protected @NotNull Tessellator tessellator;
	protected @NotNull CharSequence chars;
	protected int x;
	protected int y;
	protected double z;
	/**
	 * Integer limits. FontHelper's width-only factory fills maxHeight with Integer.MAX_VALUE.
	 */
	protected int maxWidth;
	protected int maxHeight;
	protected double @Nullable [] xPosBuffer;
	protected double @Nullable [] yPosBuffer;
	protected long @Nullable [] configBuffer;
	protected @NotNull Alignment alignment;
	protected long config;
	protected boolean shadow;

	RenderIntegerConstrainedBase() {
	}

	public @NotNull RenderIntegerConstrainedBase init(@NotNull Tessellator tessellator, @NotNull CharSequence chars, int x, int y, int maxWidth, int maxHeight, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
		this.tessellator = tessellator;
		this.chars = chars;
		this.x = x;
		this.y = y;
		this.z = 0.0D;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.xPosBuffer = xPosBuffer;
		this.yPosBuffer = yPosBuffer;
		this.configBuffer = configBuffer;

		// Returns alignment to LEFT on every reuse, so an earlier setAlignment does not carry into
		// the next draw.
		this.alignment = Alignment.LEFT;
		this.config = FontHelper.CONFIG_DEFAULT;
		this.shadow = false;

		return this;
	}

	/**
	 * Replaces all of config, so color or style bits set before this call are lost.
	 */
	public @NotNull RenderIntegerConstrainedBase setConfig(long config) {
		this.config = config;
		return this;
	}

	/**
	 * Resets only config, shadow and z. Alignment and both limits keep their current values.
	 */
	public @NotNull RenderIntegerConstrainedBase resetConfig() {
		this.config = FontHelper.CONFIG_DEFAULT;
		this.shadow = false;
		this.z = 0.0D;
		return this;
	}

	public @NotNull RenderIntegerConstrainedBase setZ(double z) {
		this.z = z;
		return this;
	}

	/**
	 * Folds color.value into the current config, the same way setColor(int) handles a raw ARGB
	 * int.
	 */
	public @NotNull RenderIntegerConstrainedBase setColor(@NotNull Color color) {
		this.config = SF.setColor(this.config, color.value);
		return this;
	}

	public @NotNull RenderIntegerConstrainedBase setColor(int argb) {
		this.config = SF.setColor(this.config, argb);
		return this;
	}

	public @NotNull RenderIntegerConstrainedBase setItalic() {
		this.config = SF.setItalic(this.config);
		return this;
	}

	public @NotNull RenderIntegerConstrainedBase setUnderline() {
		this.config = SF.setUnderline(this.config);
		return this;
	}

	public @NotNull RenderIntegerConstrainedBase setStrikethrough() {
		this.config = SF.setStrikethrough(this.config);
		return this;
	}

	public @NotNull RenderIntegerConstrainedBase setBold() {
		this.config = SF.setBold(this.config);
		return this;
	}

	public @NotNull RenderIntegerConstrainedBase setObfuscated() {
		this.config = SF.setObfuscated(this.config);
		return this;
	}

	public @NotNull RenderIntegerConstrainedBase setShadow() {
		this.shadow = true;
		return this;
	}

	/**
	 * Can be called anywhere in the chain, since no other setter reads or changes alignment.
	 */
	public @NotNull RenderIntegerConstrainedBase setAlignment(@NotNull Alignment alignment) {
		this.alignment = alignment;
		return this;
	}

	/**
	 * The implementing builder forwards the fields, including both limits and the alignment, to
	 * one FontRenderer method.
	 */
	public abstract void call(@NotNull FontRenderer fontRenderer);
}

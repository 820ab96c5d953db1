/*
 * Holds the arguments for a size-limited text draw at double coordinates, adding maxWidth,
 * maxHeight and an alignment to the plain builder's fields. init stores the tessellator, text,
 * position, limits and output buffers and restores z, config, shadow and alignment to their
 * defaults. Chained setters then adjust config, z, shadow and alignment before call() hands
 * everything to a FontRenderer. The style setters fold into the current config, so their effect
 * depends on what config holds when they run.
 */
package net.minecraft.client.render.font.renderhelper;

import net.minecraft.client.render.font.Alignment;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.SF;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.util.helper.Color;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RenderDoubleConstrainedBase {
	protected @NotNull Tessellator tessellator;
	protected @NotNull CharSequence chars;
	protected double x;
	protected double y;
	protected double z;
	protected double maxWidth;
	protected double maxHeight;
	protected double @Nullable [] xPosBuffer;
	protected double @Nullable [] yPosBuffer;
	protected long @Nullable [] configBuffer;
	/**
	 * Set to Alignment.LEFT by init and changed only by setAlignment.
	 */
	protected @NotNull Alignment alignment;
	protected long config;
	protected boolean shadow;

	RenderDoubleConstrainedBase() {
	}

	public @NotNull RenderDoubleConstrainedBase init(@NotNull Tessellator tessellator, @NotNull CharSequence chars, double x, double y, double maxWidth, double maxHeight, double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer) {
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

		// Because the builder object is reused, resetting alignment here keeps an alignment chosen
		// in the previous chain from applying to the next draw.
		this.alignment = Alignment.LEFT;
		this.config = FontHelper.CONFIG_DEFAULT;
		this.shadow = false;

		return this;
	}

	/**
	 * Overwrites every bit of config, so any earlier setColor or style call in the chain is lost.
	 * Set the base config first, then layer the other setters on it.
	 */
	public @NotNull RenderDoubleConstrainedBase setConfig(long config) {
		this.config = config;
		return this;
	}

	/**
	 * Unlike init, this leaves alignment, maxWidth and maxHeight untouched, and only config,
	 * shadow and z go back to defaults.
	 */
	public @NotNull RenderDoubleConstrainedBase resetConfig() {
		this.config = FontHelper.CONFIG_DEFAULT;
		this.shadow = false;
		this.z = 0.0D;
		return this;
	}

	public @NotNull RenderDoubleConstrainedBase setZ(double z) {
		this.z = z;
		return this;
	}

	/**
	 * Stores the result of folding color.value into the current config, the same path as the int
	 * overload.
	 */
	public @NotNull RenderDoubleConstrainedBase setColor(@NotNull Color color) {
		this.config = SF.setColor(this.config, color.value);
		return this;
	}

	public @NotNull RenderDoubleConstrainedBase setColor(int argb) {
		this.config = SF.setColor(this.config, argb);
		return this;
	}

	public @NotNull RenderDoubleConstrainedBase setItalic() {
		this.config = SF.setItalic(this.config);
		return this;
	}

	public @NotNull RenderDoubleConstrainedBase setUnderline() {
		this.config = SF.setUnderline(this.config);
		return this;
	}

	public @NotNull RenderDoubleConstrainedBase setStrikethrough() {
		this.config = SF.setStrikethrough(this.config);
		return this;
	}

	public @NotNull RenderDoubleConstrainedBase setBold() {
		this.config = SF.setBold(this.config);
		return this;
	}

	public @NotNull RenderDoubleConstrainedBase setObfuscated() {
		this.config = SF.setObfuscated(this.config);
		return this;
	}

	public @NotNull RenderDoubleConstrainedBase setShadow() {
		this.shadow = true;
		return this;
	}

	public @NotNull RenderDoubleConstrainedBase setAlignment(@NotNull Alignment alignment) {
		this.alignment = alignment;
		return this;
	}

	/**
	 * Each subclass forwards the fields, including both limits and the alignment, to one
	 * FontRenderer method.
	 */
	public abstract void call(@NotNull FontRenderer fontRenderer);
}

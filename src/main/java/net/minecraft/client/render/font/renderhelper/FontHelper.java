/*
 * Draws text through FontRenderer using builder objects that are created once and reused. Each
 * factory method re-runs init on one statically held builder with the tessellator, text and
 * position, then returns it. The caller chains style setters on it and finishes with
 * call(fontRenderer), which passes every stored value to the matching FontRenderer method. Every
 * builder receives the same three one-element arrays, and the getLast* methods read slot 0 of
 * those arrays. A factory returns the same instance each time, so a chain must reach call() before
 * that factory is used again.
 */
package net.minecraft.client.render.font.renderhelper;

import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;

public final class FontHelper {
	/**
	 * Starting config that init and resetConfig restore in every builder. Its low 32 bits are set
	 * and its high 32 bits are clear.
	 */
	public static final long CONFIG_DEFAULT = 0xFFFFFFFFL;

	/**
	 * One-slot x array shared by all builders and passed to FontRenderer on every call.
	 * getLastEndingX and getLastEndingXDouble read index 0, and the y and config arrays below
	 * follow the same pattern.
	 */
	private static final double @NotNull [] xPosBuffer = new double[1];
	private static final double @NotNull [] yPosBuffer = new double[1];
	private static final long @NotNull [] configBuffer = new long[1];
	/**
	 * Single instance reused by render(). Each anonymous builder here only maps its stored fields
	 * onto one FontRenderer method, in that method's parameter order.
	 */
	private static final RenderIntegerBase method_render = new RenderIntegerBase() {
		@Override
		public void call(@NotNull FontRenderer fontRenderer) {
			fontRenderer.render(this.tessellator, this.chars, this.x, this.y, this.z, this.shadow, this.config, this.xPosBuffer, this.yPosBuffer, this.configBuffer);
		}
	};
	private static final RenderDoubleBase method_renderDouble = new RenderDoubleBase() {
		@Override
		public void call(@NotNull FontRenderer fontRenderer) {
			fontRenderer.renderDouble(this.tessellator, this.chars, this.x, this.y, this.z, this.shadow, this.config, this.xPosBuffer, this.yPosBuffer, this.configBuffer);
		}
	};
	private static final RenderIntegerBase method_renderCentered = new RenderIntegerBase() {
		@Override
		public void call(@NotNull FontRenderer fontRenderer) {
			fontRenderer.renderCentered(this.tessellator, this.chars, this.x, this.y, this.z, this.shadow, this.config, this.xPosBuffer, this.yPosBuffer, this.configBuffer);
		}
	};
	private static final RenderDoubleBase method_renderCenteredDouble = new RenderDoubleBase() {
		@Override
		public void call(@NotNull FontRenderer fontRenderer) {
			fontRenderer.renderCenteredDouble(this.tessellator, this.chars, this.x, this.y, this.z, this.shadow, this.config, this.xPosBuffer, this.yPosBuffer, this.configBuffer);
		}
	};
	/**
	 * Builders for the width-constrained methods also forward maxWidth and alignment, and the
	 * fully constrained ones below forward maxHeight as well.
	 */
	private static final RenderIntegerConstrainedBase method_renderWidthConstrained = new RenderIntegerConstrainedBase() {
		@Override
		public void call(@NotNull FontRenderer fontRenderer) {
			fontRenderer.renderWidthConstrained(this.tessellator, this.chars, this.x, this.y, this.z, this.shadow, this.config, this.maxWidth, this.alignment, this.xPosBuffer, this.yPosBuffer, this.configBuffer);
		}
	};
	private static final RenderDoubleConstrainedBase method_renderWidthConstrainedDouble = new RenderDoubleConstrainedBase() {
		@Override
		public void call(@NotNull FontRenderer fontRenderer) {
			fontRenderer.renderWidthConstrainedDouble(this.tessellator, this.chars, this.x, this.y, this.z, this.shadow, this.config, this.maxWidth, this.alignment, this.xPosBuffer, this.yPosBuffer, this.configBuffer);
		}
	};
	private static final RenderIntegerConstrainedBase method_renderConstrained = new RenderIntegerConstrainedBase() {
		@Override
		public void call(@NotNull FontRenderer fontRenderer) {
			fontRenderer.renderConstrained(this.tessellator, this.chars, this.x, this.y, this.z, this.shadow, this.config, this.maxWidth, this.maxHeight, this.alignment, this.xPosBuffer, this.yPosBuffer, this.configBuffer);
		}
	};
	private static final RenderDoubleConstrainedBase method_renderConstrainedDouble = new RenderDoubleConstrainedBase() {
		@Override
		public void call(@NotNull FontRenderer fontRenderer) {
			fontRenderer.renderConstrainedDouble(this.tessellator, this.chars, this.x, this.y, this.z, this.shadow, this.config, this.maxWidth, this.maxHeight, this.alignment, this.xPosBuffer, this.yPosBuffer, this.configBuffer);
		}
	};

	/**
	 * Private, so the class only holds static methods and shared state and is never instantiated.
	 */
	private FontHelper() {
	}

	/**
	 * Returns the shared builder after init has restored z, shadow and config to defaults, so
	 * styles from an earlier chain do not carry over. The tessellator and text are stored as
	 * given.
	 */
	public static @NotNull RenderIntegerBase render(@NotNull Tessellator tessellator, @NotNull CharSequence chars, int x, int y) {
		return method_render.init(tessellator, chars, x, y, FontHelper.xPosBuffer, FontHelper.yPosBuffer, FontHelper.configBuffer);
	}

	public static @NotNull RenderDoubleBase renderDouble(@NotNull Tessellator tessellator, @NotNull CharSequence chars, double x, double y) {
		return method_renderDouble.init(tessellator, chars, x, y, FontHelper.xPosBuffer, FontHelper.yPosBuffer, FontHelper.configBuffer);
	}

	public static @NotNull RenderIntegerBase renderCentered(@NotNull Tessellator tessellator, @NotNull CharSequence chars, int x, int y) {
		return method_renderCentered.init(tessellator, chars, x, y, FontHelper.xPosBuffer, FontHelper.yPosBuffer, FontHelper.configBuffer);
	}

	public static @NotNull RenderDoubleBase renderDoubleCentered(@NotNull Tessellator tessellator, @NotNull CharSequence chars, double x, double y) {
		return method_renderCenteredDouble.init(tessellator, chars, x, y, FontHelper.xPosBuffer, FontHelper.yPosBuffer, FontHelper.configBuffer);
	}

	/**
	 * Passes Integer.MAX_VALUE, the largest int, as maxHeight, so maxWidth is the only finite
	 * bound the builder carries. Alignment starts as Alignment.LEFT.
	 */
	public static @NotNull RenderIntegerConstrainedBase renderWidthConstrained(@NotNull Tessellator tessellator, @NotNull CharSequence chars, int x, int y, int maxWidth) {
		return method_renderWidthConstrained.init(tessellator, chars, x, y, maxWidth, Integer.MAX_VALUE, FontHelper.xPosBuffer, FontHelper.yPosBuffer, FontHelper.configBuffer);
	}

	/**
	 * Mirrors the int version but uses Double.MAX_VALUE as maxHeight.
	 */
	public static @NotNull RenderDoubleConstrainedBase renderWidthConstrainedDouble(@NotNull Tessellator tessellator, @NotNull CharSequence chars, double x, double y, double maxWidth) {
		return method_renderWidthConstrainedDouble.init(tessellator, chars, x, y, maxWidth, Double.MAX_VALUE, FontHelper.xPosBuffer, FontHelper.yPosBuffer, FontHelper.configBuffer);
	}

	/**
	 * Reads slot 0 of the shared x buffer and converts it to int with MathHelper.ceil, while the
	 * Double variant returns the raw value. Every builder uses this slot, so read it before
	 * starting another draw.
	 */
	public static int getLastEndingX() {
		return MathHelper.ceil(FontHelper.xPosBuffer[0]);
	}

	public static double getLastEndingXDouble() {
		return FontHelper.xPosBuffer[0];
	}

	/**
	 * The y counterpart of getLastEndingX, reading the shared y buffer in the same way.
	 */
	public static int getLastEndingY() {
		return MathHelper.ceil(FontHelper.yPosBuffer[0]);
	}

	public static double getLastEndingYDouble() {
		return FontHelper.yPosBuffer[0];
	}

	/**
	 * Returns the value in the only slot of the shared config buffer, which every builder passes
	 * to FontRenderer.
	 */
	public static long getLastConfig() {
		return FontHelper.configBuffer[0];
	}
}

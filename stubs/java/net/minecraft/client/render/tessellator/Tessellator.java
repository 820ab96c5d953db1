/*
 * Stand-in for the host game's tessellator: gathers quad vertices with a colour and optional
 * texture coordinates, then sends them to GL in immediate mode.
 */
package net.minecraft.client.render.tessellator;

import java.util.Arrays;

import org.lwjgl.opengl.GL11;

public class Tessellator {
	public static final Tessellator instance = new Tessellator();
	/**
	 * x, y, z, u, v, then a flag for whether u and v are set, per vertex.
	 */
	private static final int STRIDE = 6;
	
	private double[] vertices = new double[STRIDE * 64];
	private int[] colors = new int[64];
	private int vertexCount = 0;
	private int color = 0xFFFFFFFF;
	
	public void startDrawingQuads() {
		this.vertexCount = 0;
	}
	
	public void setColorRGBA_I(int rgb, int alpha) {
		this.color = (alpha & 0xFF) << 24 | rgb & 0xFFFFFF;
	}
	
	public void addVertexWithUV(double x, double y, double z, double u, double v) {
		this.add(x, y, z, u, v, 1);
	}
	
	public void addVertex(double x, double y, double z) {
		this.add(x, y, z, 0, 0, 0);
	}
	
	public void draw() {
		GL11.glBegin(GL11.GL_QUADS);
		for (int i = 0; i < this.vertexCount; i++) {
			final int c = this.colors[i];
			final int o = i * STRIDE;
			GL11.glColor4ub((byte) (c >> 16), (byte) (c >> 8), (byte) c, (byte) (c >>> 24));
			if (this.vertices[o + 5] != 0) GL11.glTexCoord2d(this.vertices[o + 3], this.vertices[o + 4]);
			GL11.glVertex3d(this.vertices[o], this.vertices[o + 1], this.vertices[o + 2]);
		}
		GL11.glEnd();
		this.vertexCount = 0;
	}
	
	private void add(double x, double y, double z, double u, double v, double hasUV) {
		if (this.vertexCount == this.colors.length) {
			this.colors = Arrays.copyOf(this.colors, this.colors.length * 2);
			this.vertices = Arrays.copyOf(this.vertices, this.vertices.length * 2);
		}
		final int o = this.vertexCount * STRIDE;
		this.vertices[o] = x;
		this.vertices[o + 1] = y;
		this.vertices[o + 2] = z;
		this.vertices[o + 3] = u;
		this.vertices[o + 4] = v;
		this.vertices[o + 5] = hasUV;
		this.colors[this.vertexCount++] = this.color;
	}
}

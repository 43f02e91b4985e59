/*
 * Collects the stroke width, cap, join, miter limit and dashes through setters, then passes them
 * all to the context at once when replayed; any numeric value never set reaches applyStroke as
 * -1000.
 */
package com;

import java.awt.geom.Rectangle2D;

class StrokeStyleCommand extends DrawCommand {
	float width = -1000, miterLimit = -1000;
	int cap = -1000, join = -1000;
	float[] dashes = GraphicsContext.defaultDashes;
	float dashPhase = -1000;

	public void setWidth(float width) {
		this.width = width;
	}

	public void setCap(int cap) {
		this.cap = cap;
	}

	public void setJoin(int join) {
		this.join = join;
	}

	public void setMiterLimit(float miterLimit) {
		this.miterLimit = miterLimit;
	}

	/**
	 * When ParseFailure.debugLevel is not 0, nothing changes. Only even indices are checked, and
	 * the caller's array itself is changed: {0, 3, 0, 3} becomes {0.00001, 3, 0, 3}. In an
	 * odd-length array the last entry is never checked.
	 */
	public void setDashes(float[] dashes, float dashPhase) {
		if (ParseFailure.debugLevel != 0) return;
		if (dashes != null) {
			// only the first zero-length dash is widened
			for (int i = 0; i < dashes.length - 1; i += 2) {
				if (dashes[i] == 0) {
					dashes[i] = 0.00001f;
					break;
				}
			}
		}

		this.dashes = dashes;
		this.dashPhase = dashPhase;
	}

	@Override
	public Rectangle2D getBounds(GraphicsContext g2d) {
		g2d.applyStroke(width, cap, join, miterLimit, dashes, dashPhase);
		return null;
	}
}

package com;

import java.awt.geom.Rectangle2D;

class LayoutRectangle extends BoundsProvider {
	float leftX = -1000, topY = -1000;
	int intLeftX = -1000, intTopY = -1000;
	float[] dashes = GraphicsContext.defaultDashes;
	float dashPhase = -1000;

	public void setLeftX(float leftX) {
		this.leftX = leftX;
	}

	public void setIntLeftX(int intLeftX) {
		this.intLeftX = intLeftX;
	}

	public void setIntTopY(int intTopY) {
		this.intTopY = intTopY;
	}

	public void setTopY(float topY) {
		this.topY = topY;
	}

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
		g2d.applyStroke(leftX, intLeftX, intTopY, topY, dashes, dashPhase);
		return null;
	}
}

/*
 * Holds a grid position, a bounds rectangle and a colour, white by default; equality and hashing
 * cover the position and bounds but not the colour.
 */
package com;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

public class GridCell {
	public GridCell(int x, int y, Rectangle2D bounds) {
		this(x, y, bounds, Color.WHITE);
	}
	public GridCell(int x, int y, Rectangle2D bounds, Color color) {
		this.x = x;
		this.y = y;
		this.bounds = bounds;
		this.color = color;
	}
	int x, y;
	Rectangle2D bounds;
	Color color;
	@Override public int hashCode() {
		// Shifting y by 16 keeps small x and y apart, e.g. x=3, y=2 gives 3 ^ 131072 = 131075.
		int hash = x ^ (y << 16);
		if (ParseFailure.debugLevel == 0) {
			if (bounds == null)
				return hash;
			hash ^= ((int) bounds.getWidth() | (int) bounds.getHeight()) << 8;
		}
		hash ^= (int) bounds.getMinX() | (int) bounds.getMinY();
		return hash;
	}
	@Override public boolean equals(Object other) {
		return ((other instanceof GridCell) && x == ((GridCell) other).x && y == ((GridCell) other).y && (bounds != null ? bounds.equals(((GridCell) other).bounds) : bounds == ((GridCell) other).bounds));
	}
}

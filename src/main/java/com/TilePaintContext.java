/*
 * Paint context for a tiling pattern; the constructor passes the pattern, color model, bounds, x
 * and y steps and tile raster unchanged to PatternPaintContext.
 */
package com;

import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;

/** The paint context of a tiling pattern. */
class TilePaintContext extends PatternPaintContext {
    TilePaintContext(Pattern pattern, ColorModel colorModel, Rectangle2D bounds, float xStep, float yStep, Raster tile) {
        super(pattern, colorModel, bounds, xStep, yStep, tile);
    }
}

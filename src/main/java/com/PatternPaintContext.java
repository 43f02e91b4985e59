/*
 * Java2D paint context that fills a requested device area by repeating a pattern tile. getRaster
 * maps each device pixel back into one tile cell using the pattern bounds origin and the x and y
 * steps. It copies either the tile sample or an all-zero pixel, then returns a raster positioned
 * at the requested coordinates. dispose drops the color model, bounds and tile, so getRaster must
 * not be called after it.
 */
package com;

import java.awt.PaintContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

class PatternPaintContext implements PaintContext {
   private ColorModel colorModel;
   private Rectangle2D bounds;
   private float xStep;
   private float yStep;
   private Raster tile;
   final Pattern pattern;

   PatternPaintContext(Pattern pattern, ColorModel colorModel, Rectangle2D bounds, float xStep, float yStep, Raster tile) {
      this.pattern = pattern;
      this.colorModel = colorModel;
      this.bounds = bounds;
      this.xStep = xStep;
      this.yStep = yStep;
      this.tile = tile;
   }

   public void dispose() {
      this.colorModel = null;
      this.bounds = null;
      this.tile = null;
   }

   public ColorModel getColorModel() {
      return this.colorModel;
   }

   public Raster getRaster(int x, int y, int w, int h) {
      int numComponents = this.getColorModel().getColorSpace().getNumComponents();
      // Each pixel holds one more sample than the color space has components.
      int[] data = new int[w * h * (numComponents + 1)];
      // Steps are rounded up and made positive, so 9.2 becomes 10; a step that rounds to 0 makes
      // the modulo below throw ArithmeticException.
      int stepX = (int)Math.abs(Math.ceil((double)this.xStep));
      int stepY = (int)Math.abs(Math.ceil((double)this.yStep));
      int[] empty = new int[numComponents + 1];
      int[] pixel = new int[numComponents + 1];

      for(int row = 0; row < h; ++row) {
         for(int col = 0; col < w; ++col) {
            int px = x + col - (int)Math.ceil(this.bounds.getX());
            int py = y + row - (int)Math.ceil(this.bounds.getY());
            // wrap the device position into the repeating tile
            int tileX = px % stepX;
            int tileY = py % stepY;
            // Java's % keeps the sign of px, so px = -3 with stepX = 10 gives -3, which is shifted
            // here to 7.
            if(tileX < 0) {
               tileX = stepX + tileX;
            }

            if(tileY < 0) {
               tileY = stepY + tileY;
            }

            int[] source = empty;
            // Where the step is larger than the tile, positions inside the cell but past the
            // tile's edges keep the zero pixel.
            if(tileX < this.tile.getWidth() && tileY < this.tile.getHeight()) {
               source = this.tile.getPixel(tileX, tileY, pixel);
            }

            int offset = (row * w + col) * (numComponents + 1);
            for(int i = 0; i < source.length; ++i) {
               data[offset + i] = source[i];
            }
         }
      }

      ColorModel model = this.getColorModel();
      WritableRaster raster = model.createCompatibleWritableRaster(w, h);
      raster.setPixels(0, 0, w, h, data);
      // Translating the child gives it origin (x, y), matching the device area the caller asked
      // for.
      Raster child = raster.createTranslatedChild(x, y);
      return child;
   }
}

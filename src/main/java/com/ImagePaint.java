/*
 * Paint that renders a pattern as tiles. Each createContext call maps the pattern's shape and
 * origin into device space and gets an image of the covering size from the page. It returns a
 * TilePaintContext over that image's raster, using an 8-bit sRGB colour model with alpha.
 */
package com;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;

final class ImagePaint implements Paint {
        final Pattern           source;
        final PdfPage imageFactory;

        ImagePaint(final Pattern p, final PdfPage imageFactory) {
            this.source = p;
            this.imageFactory = imageFactory;
        }

        @Override
        public PaintContext createContext(final ColorModel cm,
                final Rectangle deviceBounds, final Rectangle2D userBounds,
                final AffineTransform xform, final RenderingHints hints) {

            final int count = PaintState.count;

            final ColorSpace sRGB = ColorSpace.getInstance(ColorSpace.CS_sRGB);

            // Alpha is present but not premultiplied, so colour bytes are stored independently of
            // the alpha byte.
            final ColorModel cm2  = new ComponentColorModel(sRGB, true, false,
                    Transparency.TRANSLUCENT, DataBuffer.TYPE_BYTE);

            // convert the pattern bounds into device space
            final Rectangle2D newBounds = xform.createTransformedShape(source.getShape()).getBounds2D();

            final double[] newBounds2 = new double[] {source.getOriginX(), source.getOriginY()};
            // deltaTransform applies only scale and shear, not translation, so the origin becomes
            // an offset; for example, a 2x scale maps origin (10,5) to (20,10).
            xform.deltaTransform(newBounds2, 0, newBounds2, 0, 1);

            // draw once and then create a paint context
            final int w=(int) Math.ceil(newBounds.getWidth());
            // Sizes are rounded up so the image covers fractional bounds; 10.2 by 3.0 becomes 11
            // by 3.
            final int h=(int) Math.ceil(newBounds.getHeight());

            final BufferedImage img = (BufferedImage) imageFactory.createImage(w, h, null, null, false, true);

            try {
                final TilePaintContext context = new TilePaintContext(source, cm2, newBounds,
                        (float) newBounds2[0], (float) newBounds2[1], img.getData());
                // PaintState.count is advanced from the value read on entry only when
                // DecodeOptions.readFlags is nonzero.
                if (DecodeOptions.readFlags != 0) {
                    PaintState.count = count + 1;
                }
                return context;
            } catch (final RuntimeException e) {
                throw e;
            }
        }

        @Override
        public int getTransparency() {
            return Transparency.TRANSLUCENT;
        }
    }

/*
 * Each fill builds one context holding the inverse of the device transform. getRaster then maps
 * every pixel of the requested tile back to user space and projects it onto the axis. It turns
 * that point into a colour through the shading's functions and colour space. Nothing is cached
 * between pixels or tiles.
 */
package com;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * The paint of an axial shading: each device pixel goes back to user space and onto the axis; its
 * place there, between the start and end offsets, goes through the functions to a colour. Past
 * either end the end colour goes on.
 */
class LinearGradientHandler implements Paint {
    private final LinearGradient shading;

    LinearGradientHandler(LinearGradient shading) {
        this.shading = shading;
    }

    @Override
    public int getTransparency() {
        // Matches getRaster, which writes alpha 255 for every pixel.
        return Transparency.OPAQUE;
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
            AffineTransform xform, RenderingHints hints) {
        final AffineTransform toUser;
        try {
            // The inverse is computed once and serves every getRaster call of this context; a
            // transform that cannot be inverted, such as one scaling by zero, becomes an
            // IllegalArgumentException.
            toUser = xform.createInverse();
        } catch (NoninvertibleTransformException e) {
            throw new IllegalArgumentException(e);
        }
        return new PaintContext() {
            @Override
            public void dispose() {
            }

            @Override
            public ColorModel getColorModel() {
                // The default RGB model's raster has bands red, green, blue, alpha, the order of
                // the arrays written below.
                return ColorModel.getRGBdefault();
            }

            @Override
            public Raster getRaster(int x, int y, int w, int h) {
                WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
                for (int row = 0; row < h; row++) {
                    for (int col = 0; col < w; col++) {
                        // The pixel's centre is sampled, not its corner, so column 0 of a tile at
                        // x = 10 is sampled at 10.5.
                        Point2D p = toUser.transform(new Point2D.Double(x + col + 0.5, y + row + 0.5), null);
                        Color c = colorAt(p);
                        raster.setPixel(col, row, new int[] {c.getRed(), c.getGreen(), c.getBlue(), 255});
                    }
                }
                return raster;
            }
        };
    }

    private Color colorAt(Point2D p) {
        Point2D start = shading.getStartPoint();
        Point2D end = shading.getEndPoint();
        double dx = end.getX() - start.getX();
        double dy = end.getY() - start.getY();
        double length = dx * dx + dy * dy;
        // The point's projection onto the axis is divided by the axis's squared length. With start
        // (0,0), end (10,0) and point (2.5,3), t = 25/100 = 0.25. A zero-length axis puts every
        // point at its start.
        double t = length == 0 ? 0 : ((p.getX() - start.getX()) * dx + (p.getY() - start.getY()) * dy) / length;
        t = Math.min(Math.max(t, 0), 1);
        // With offsets 0.2 and 0.6, t = 0.25 becomes 0.2 + 0.25 × 0.4 = 0.3.
        float[] input = {shading.getStartOffset() + (float) t * (shading.getEndOffset() - shading.getStartOffset())};
        PdfFunction[] stops = shading.getStops();
        float[] components = stops[0].toRgb(input);
        // One function gives all colour components at once; with several functions, each gives one
        // component, the first value of its output.
        if (stops.length > 1) {
            components = new float[stops.length];
            for (int i = 0; i < stops.length; i++) {
                components[i] = stops[i].toRgb(input)[0];
            }
        }
        return (Color) shading.getColorSpace().toRgb(components).getPaint();
    }
}

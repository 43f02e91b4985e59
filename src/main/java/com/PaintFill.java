/*
 * Fills a path with this object's paint in the space formed by the context's base transform and
 * the pattern's transform, then returns the path's bounds.
 */
package com;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;

class PaintFill extends PaintBase {

    private Pattern pattern;
    final Pattern owner;

    public PaintFill(Pattern owner, Paint paint, Pattern pattern) {
        super(paint);
        this.owner = owner;
        this.pattern = pattern;
    }

    @Override
    public Rectangle2D paintTransformed(GraphicsContext context, Graphics2D g2d, GeneralPath path) {
        AffineTransform t0 = g2d.getTransform();
        // The path is first taken into device space with the current graphics transform.
        Shape rs = path.createTransformedShape(t0);
        context.save();
        context.setTransform(context.getBaseTransform());
        context.concatenate(pattern.getTransform());
        AffineTransform t00 = context.getTransform();
        AffineTransform t;
        try {
            // Inverting base-plus-pattern carries device coordinates into pattern space; a
            // singular matrix falls back to the graphics transform.
            t = t00.createInverse();
        } catch (NoninvertibleTransformException e) {
            t = t0;
        }

        rs = t.createTransformedShape(rs);
        // Rule 3 is AlphaComposite.SRC_OVER, so the paint draws over existing pixels.
        Composite composite = AlphaComposite.getInstance(3);
        g2d.setComposite(composite);
        g2d.setPaint(getPaint());
        g2d.fill(rs);
        context.restore();
        Shape s = path.createTransformedShape(g2d.getTransform());
        return s.getBounds2D();
    }
}

/*
 * Drawing command that makes the given paint the context's stroke paint when replayed; it draws
 * nothing, so its bounds are null.
 */
package com;

import java.awt.geom.Rectangle2D;

class StrokePaintCommand extends DrawCommand {
    public StrokePaintCommand(PaintBase source) {
        this.source = source;
    }

    @Override
    public Rectangle2D getBounds(GraphicsContext context) {
        context.setStrokePaint(source);
        return null;
    }

    PaintBase source;
}

/*
 * A drawing command that, when run, sets the context's fill paint to its stored paint and returns
 * null, since it draws nothing.
 */
package com;

import java.awt.geom.Rectangle2D;

class FillPaintCommand extends DrawCommand {
    PaintBase shape;

    public FillPaintCommand(PaintBase shape){
        this.shape = shape;
    }

    @Override
    public Rectangle2D getBounds(GraphicsContext gc){
        gc.setFillPaint(shape);
        return null;
    }
}

package com;

import java.awt.geom.Rectangle2D;

class BoundsVisitor extends BoundsProvider {
    public BoundsVisitor(PaintBase source) {
        this.source = source;
    }

    @Override
    public Rectangle2D getBounds(GraphicsContext context) {
        context.visit(source);
        return null;
    }

    PaintBase source;
}

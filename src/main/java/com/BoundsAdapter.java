package com;

import java.awt.geom.Rectangle2D;

class BoundsAdapter extends BoundsProvider {
    PaintBase shape;

    public BoundsAdapter(PaintBase shape){
        this.shape = shape;
    }

    @Override
    public Rectangle2D getBounds(GraphicsContext gc){
        gc.paint(shape);
        return null;
    }
}

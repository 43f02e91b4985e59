package com;

import java.awt.geom.Rectangle2D;

class BoundsAdapter2 extends BoundsProvider {
    @Override
    public Rectangle2D getBounds(GraphicsContext gc2) {
        gc2.reset();
        return null;
    }
}

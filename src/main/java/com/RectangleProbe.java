package com;

import java.awt.geom.Rectangle2D;

class RectangleProbe extends BoundsProvider {
    float amount;

    public RectangleProbe(float amount) {
        this.amount = amount;
    }

    @Override
    public Rectangle2D getBounds(GraphicsContext gc) {
        gc.setAmount(amount);
        return null;
    }
}

/*
 * Drawing command that sets the context's stroke alpha to a fixed amount when replayed, and
 * returns null because it draws nothing.
 */
package com;

import java.awt.geom.Rectangle2D;

class StrokeAlphaCommand extends DrawCommand {
    float amount;

    public StrokeAlphaCommand(float amount) {
        this.amount = amount;
    }

    @Override
    public Rectangle2D getBounds(GraphicsContext gc) {
        gc.setStrokeAlpha(amount);
        return null;
    }
}

/*
 * A drawing command that, when run, sets the context's fill alpha to its stored value and returns
 * null, since it draws nothing.
 */
package com;

import java.awt.geom.Rectangle2D;

class FillAlphaCommand extends DrawCommand {

    float offset;

    public FillAlphaCommand(float offset) {
        this.offset = offset;
    }

    @Override
    public Rectangle2D getBounds(GraphicsContext ctx) {
        ctx.setFillAlpha(offset);
        return null;
    }
}

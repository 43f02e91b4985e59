package com;

import java.awt.geom.Rectangle2D;

class FloatOffsetAction extends BoundsProvider {

    float offset;

    public FloatOffsetAction(float offset) {
        this.offset = offset;
    }

    @Override
    public Rectangle2D getBounds(GraphicsContext ctx) {
        ctx.setOffset(offset);
        return null;
    }
}

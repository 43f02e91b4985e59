package com;

class ShapeBounds extends BoundsProvider {

    @Override
    public java.awt.geom.Rectangle2D getBounds(final GraphicsContext context) {
        context.update();
        return null;
    }

}

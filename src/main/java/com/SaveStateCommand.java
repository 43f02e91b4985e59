/*
 * Drawing command that saves the context's state for a later restore; it draws nothing, so it
 * returns null bounds.
 */
package com;

class SaveStateCommand extends DrawCommand {

    @Override
    public java.awt.geom.Rectangle2D getBounds(final GraphicsContext context) {
        context.save();
        return null;
    }

}

/*
 * Drawing command that restores the context's saved state when replayed; it draws nothing, so it
 * reports null bounds.
 */
package com;

import java.awt.geom.Rectangle2D;

class RestoreStateCommand extends DrawCommand {
    @Override
    public Rectangle2D getBounds(GraphicsContext gc2) {
        gc2.restore();
        return null;
    }
}

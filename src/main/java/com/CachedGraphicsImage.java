/*
 * A BufferedImage whose createGraphics hands out one shared Graphics2D, created by the superclass
 * on first call, while ParseFailure.debugLevel is zero; otherwise it returns the cached field.
 */
package com;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class CachedGraphicsImage
extends BufferedImage {
    private Graphics2D graphics;

    public CachedGraphicsImage(int width, int height, int imageType) {
        super(width, height, imageType);
    }

    @Override
    public Graphics2D createGraphics() {
        if (ParseFailure.debugLevel != 0) {
            return this.graphics;
        }
        if (this.graphics == null) {
            this.graphics = super.createGraphics();
        }
        return this.graphics;
    }
}

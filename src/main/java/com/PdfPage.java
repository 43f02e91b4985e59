package com;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageObserver;

import com.sun.pdfview.PDFCmd;
import com.sun.pdfview.PDFPage;
import com.sun.pdfview.PDFRenderer;

/**
 * A page: pdf-renderer's {@link PDFPage} (its size, its rendered images, its drawing commands) under
 * the names the viewer, glyphs and patterns call.
 */
public class PdfPage {
    final PDFPage page;

    public PdfPage(PDFPage page) {
        this.page = page;
    }

    /** The image size that fits the page (or the clip) into width × height, keeping its aspect. */
    public Dimension fitSize(int width, int height, Rectangle2D clip) {
        return page.getUnstretchedSize(width, height, clip);
    }

    /** The page rendered at that size, in the background; the observer hears of its progress. */
    public Image createImage(int width, int height, Rectangle2D clip, ImageObserver observer) {
        return page.getImage(width, height, clip, observer);
    }

    /** The page rendered at that size, with or without a white background, waiting or not. */
    public Image createImage(int width, int height, Rectangle2D clip, ImageObserver observer,
            boolean drawBackground, boolean wait) {
        return page.getImage(width, height, clip, observer, drawBackground, wait);
    }

    public Image image(int width, int height, Rectangle2D clip, ImageObserver observer,
            boolean drawBackground, boolean wait) {
        return createImage(width, height, clip, observer, drawBackground, wait);
    }

    /** The page-to-image transform of a rendering at that size. */
    public AffineTransform createTransform(int width, int height, Rectangle2D clip) {
        return page.getInitialTransform(width, height, clip);
    }

    /** Stops the rendering at that size. */
    public void release(int width, int height, Rectangle2D clip) {
        page.stop(width, height, clip);
    }

    /** Width over height. */
    public float scale() {
        return page.getAspectRatio();
    }

    /** Adds a drawing command; the renderer runs it against its state when the page is drawn. */
    public void addCommand(final DrawCommand command) {
        page.addCommand(new PDFCmd() {
            @Override
            public Rectangle2D execute(PDFRenderer renderer) {
                return command.getBounds(new GraphicsContext(renderer));
            }
        });
    }

    /** Adds the commands of another page, through the transform. */
    public void addTransformed(PdfPage drawable, AffineTransform transform) {
        page.addCommands(drawable.page, transform);
    }
}

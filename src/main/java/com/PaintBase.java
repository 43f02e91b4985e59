package com;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import com.sun.pdfview.PDFPaint;
import com.sun.pdfview.PDFRenderer;

/** A fill or stroke paint (pdf-renderer's {@link PDFPaint}); the renderer fills through {@link #paintTransformed}. */
public class PaintBase extends PDFPaint {

    public PaintBase(Paint paint) {
        super(paint);
    }

    public static PaintBase create(Paint paint) {
        return new PaintBase(paint);
    }

    public static PaintBase fromPaint(Paint paint) {
        return create(paint);
    }

    @Override
    public Rectangle2D fill(PDFRenderer renderer, Graphics2D g, GeneralPath path) {
        return paintTransformed(new GraphicsContext(renderer), g, path);
    }

    /** Fills the path with this paint. */
    public Rectangle2D paintTransformed(GraphicsContext context, Graphics2D g, GeneralPath path) {
        return super.fill(context.renderer, g, path);
    }
}

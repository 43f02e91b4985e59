package com;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.util.Map;

import com.sun.pdfview.PDFPage;
import com.sun.pdfview.PDFParser;
import com.sun.pdfview.pattern.PDFPattern;
import com.sun.pdfview.pattern.PatternType1;

/**
 * A tiling pattern: pdf-renderer's {@link PatternType1} reads its cell, steps and resources; the
 * cell's content is drawn on a page of its own that {@link ImagePaint} repeats.
 */
class Pattern extends PdfPattern {
    private PatternType1 tiling;
    private byte[] content;

    Pattern() {
        super(1);
    }

    @Override
    protected void readData(DecodeOptions options, Map resources) throws IOException {
        tiling = (PatternType1) PDFPattern.getPattern(options.object, resources);
        content = options.getData();
    }

    /** The pattern's paint; an uncoloured pattern's cell is drawn with the given paint. */
    @Override
    public PaintBase transform(PaintBase paint) {
        PDFPage cell = new PDFPage(getShape(), 0);
        if (tiling.getPaintType() == PatternType1.PAINT_UNCOLORED) {
            cell.addFillPaint(paint);
            cell.addStrokePaint(paint);
        }
        new PDFParser(cell, content, tiling.getResources()).go(true);
        return new PaintFill(this, new ImagePaint(this, new PdfPage(cell)), this);
    }

    /** The cell's box. */
    Rectangle2D getShape() {
        return tiling.getBBox();
    }

    float getOriginX() {
        return tiling.getXStep();
    }

    float getOriginY() {
        return tiling.getYStep();
    }

    AffineTransform getTransform() {
        return getMatrix();
    }
}

package com;

import java.awt.BasicStroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import com.sun.pdfview.PDFRenderer;

/** The state the drawing commands work on: pdf-renderer's {@link PDFRenderer} under their names. */
public class GraphicsContext {
    /** No dash pattern (compared by identity, as the renderer does). */
    static final float[] defaultDashes = PDFRenderer.NODASH;

    final PDFRenderer renderer;

    GraphicsContext(PDFRenderer renderer) {
        this.renderer = renderer;
    }

    /** Saves the state. */
    public void save() {
        renderer.push();
    }

    /** Restores the state saved last. */
    public void restore() {
        renderer.pop();
    }

    public void setFillPaint(PaintBase fill) {
        renderer.setFillPaint(fill);
    }

    public void setStrokePaint(PaintBase stroke) {
        renderer.setStrokePaint(stroke);
    }

    public void setFillAlpha(float fillAlpha) {
        renderer.setFillAlpha(fillAlpha);
    }

    public void setStrokeAlpha(float strokeAlpha) {
        renderer.setStrokeAlpha(strokeAlpha);
    }

    /** Sets the stroke's width, cap, join, miter limit and dashes; -1000 and defaultDashes leave a part unchanged. */
    public void applyStroke(float width, int cap, int join, float miterLimit, float[] dashes, float phase) {
        renderer.setStrokeParts(width, cap, join, miterLimit, dashes, phase);
    }

    public Rectangle2D stroke(GeneralPath path) {
        return renderer.stroke(path);
    }

    public void strokeWith(GeneralPath path, BasicStroke stroke) {
        renderer.draw(path, stroke);
    }

    /** Remembers the path just stroked. */
    public void endStroke(GeneralPath path) {
        renderer.setLastShape(path);
    }

    public GeneralPath getLastPath() {
        return renderer.getLastShape();
    }

    public Rectangle2D fill(GeneralPath path) {
        return renderer.fill(path);
    }

    public void clipTo(GeneralPath path) {
        renderer.clip(path);
    }

    public AffineTransform getTransform() {
        return renderer.getTransform();
    }

    public void setTransform(AffineTransform transform) {
        renderer.setTransform(transform);
    }

    /** The page's transform before any command ran. */
    public AffineTransform getBaseTransform() {
        return renderer.getInitialTransform();
    }

    public void transform(AffineTransform transform) {
        renderer.transform(transform);
    }

    public void concatenate(AffineTransform transform) {
        transform(transform);
    }
}

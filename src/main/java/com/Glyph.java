/*
 * Holds one glyph as either a vector outline or a drawable page, plus the offset it returns after
 * drawing. drawTo renders it into a target page. An outline is transformed and added as a shape
 * command; otherwise the drawable is added under the transform. The first constructor sets only
 * the outline and the second only the drawable, so the outline wins only when it is set.
 */
package com;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class Glyph
{
    private PdfPage drawable;
    private Point2D offset;
    private char character;
    private String name;
    private GeneralPath outline;
    
    public Glyph(final char c, final String s, final GeneralPath generalPath, final Point2D.Float offset) {
        this.outline = generalPath;
        this.offset = offset;
        this.character = c;
        this.name = s;
    }
    
    public Glyph(final char c, final String s, final PdfPage drawable, final Point2D offset) {
        this.drawable = drawable;
        this.offset = offset;
        this.character = c;
        this.name = s;
    }
    
    public char getCharacter() {
        return this.character;
    }
    
    /**
     * The offset is returned even when neither outline nor drawable is set, so nothing is drawn
     * but the caller still gets the offset.
     */
    public Point2D drawTo(final PdfPage imageFactory, final AffineTransform affineTransform, final int n) {
        if (this.outline != null) {
            final GeneralPath path = (GeneralPath) this.outline.createTransformedShape(affineTransform);
            imageFactory.addCommand(new ShapeCommand(path, n));
        }
        else if (this.drawable != null) {
            imageFactory.addTransformed(this.drawable, affineTransform);
        }
        return this.offset;
    }
}

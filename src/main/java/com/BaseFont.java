package com;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.io.IOException;

/**
 * A font whose glyphs are outlines (pdf-renderer's OutlineFont role). The outline of a glyph is
 * asked for by name, then by character, each under two names a subclass overrides one of; the
 * width comes from the font's widths, else the descriptor's missing width.
 */
public abstract class BaseFont extends PdfFont {
    private int firstChar;
    private float[] widths;

    protected BaseFont() {
        super(null, null);
    }

    protected BaseFont(String name, DecodeOptions font, FontSource source) throws IOException {
        super(name, source);
        DecodeOptions first = font.get("FirstChar");
        DecodeOptions list = font.get("Widths");
        if (first != null && list != null) {
            firstChar = first.intValue();
            PdfObject[] items = list.children();
            widths = new float[items.length];
            for (int i = 0; i < items.length; i++) {
                widths[i] = items[i].floatValue() / 1000;
            }
        }
    }

    /** The advance of the character, in units of the text size. */
    private float getWidth(char c) {
        int index = (c & 0xFF) - firstChar;
        if (widths != null && index >= 0 && index < widths.length) {
            return widths[index];
        }
        return source == null ? 0 : source.getMissingWidth() / 1000f;
    }

    @Override
    protected Glyph getGlyph(char c, String name) {
        float width = getWidth(c);
        GeneralPath outline = name == null ? null : getPathByName(name, width);
        if (outline == null) {
            outline = getPath(c, width);
        }
        return new Glyph(c, name, outline, new Point2D.Float(width, 0));
    }

    /** The outline of the named glyph scaled to the width, or null. */
    protected GeneralPath getPathByName(String name, float width) {
        return getStringPath(name, width);
    }

    protected GeneralPath getStringPath(String name, float width) {
        return null;
    }

    /** The outline of the character's glyph scaled to the width. */
    protected GeneralPath getPath(char c, float width) {
        return getCharPath(c, width);
    }

    protected GeneralPath getCharPath(char c, float width) {
        return null;
    }
}

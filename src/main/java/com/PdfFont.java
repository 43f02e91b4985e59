package com;

import java.io.IOException;
import java.util.Map;

/** The base of the PDF fonts (pdf-renderer's PDFFont role): the glyph of a character. */
public abstract class PdfFont {
    public static boolean enabled;

    protected final FontSource source;

    /** @param name the font's name */
    protected PdfFont(String name, FontSource source) {
        this.source = source;
    }

    /**
     * The font a font dictionary describes: a composite font, or a font with an embedded TrueType
     * file; other fonts are not served.
     */
    public static PdfFont create(PdfObject font, Map resources) throws IOException {
        String type = font.get("Subtype").getStringValue();
        DecodeOptions baseFont = font.get("BaseFont");
        String name = baseFont == null ? null : baseFont.getStringValue();
        if ("Type0".equals(type)) {
            return new CompositeFont(name, font, null);
        }
        DecodeOptions descriptor = font.get("FontDescriptor");
        if (descriptor != null) {
            FontSource source = new FontSource(descriptor);
            if (source.getFontFile2() != null) {
                return new GlyphPathFont(name, new DecodeOptions(font.object), source);
            }
        }
        throw new ParseFailure("Unsupported font: " + type + " " + name);
    }

    /** The glyph of the character (by its name where given). */
    protected abstract Glyph getGlyph(char c, String name);
}

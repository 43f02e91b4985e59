package com;

/** The TrueType glyph-data table ('glyf'): each glyph at the place the location table gives. */
interface GlyphTable {
    TrueTypeGlyph getGlyph(int index);
}

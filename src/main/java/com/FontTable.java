package com;

/** The glyph-name table of format 1: the standard names only. */
class FontTable extends GlyphNameTable {
    FontTable(BinaryHeader header) {
        super(header);
    }
}

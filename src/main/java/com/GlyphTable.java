package com;

import java.nio.ByteBuffer;

/** The TrueType glyph-data table ('glyf'): each glyph at the place the location table gives. */
class GlyphTable {
    private final TableDirectory font;
    private final ByteBuffer data;

    GlyphTable(TableDirectory font, ByteBuffer data) {
        this.font = font;
        this.data = data;
    }

    public Glyph2 getGlyph(int index) {
        LocaTable locations = (LocaTable) font.getTable("loca");
        ByteBuffer glyph = data.duplicate();
        glyph.position(locations.getOffset(index));
        glyph.limit(glyph.position() + locations.getLength(index));
        return Glyph2.create(glyph.slice());
    }
}

package com;

import java.nio.ByteBuffer;

/** The TrueType maximum profile ('maxp'): the number of glyphs. */
class NumericRecord {
    private final short numGlyphs;

    NumericRecord(ByteBuffer data) {
        numGlyphs = data.getShort(4);
    }

    public short getNumGlyphs() {
        return numGlyphs;
    }

    public short getCount() {
        return getNumGlyphs();
    }
}

package com;

import java.nio.ByteBuffer;

/** The glyph names of a PostScript table ('post'): none, as in format 3; the formats with names extend it. */
class GlyphNameMap {

    final PostScriptTable context;
    GlyphNameMap(final PostScriptTable context) {
        this.context = context;
    }

    short getShort(final String s) {
        return 0;
    }

    int getInt() {
        return 0;
    }

    ByteBuffer createBuffer() {
        return ByteBuffer.allocate(0);
    }

    void flush(final ByteBuffer buff) {
    }
}

package com;

import java.nio.ByteBuffer;

import com.sun.pdfview.font.ttf.PostTable;
import com.sun.pdfview.font.ttf.TrueTypeTable;

/**
 * The glyph names of a glyph-name table ('post') of format 1: the standard Macintosh names, glyph n
 * named standardNames[n]. The table bridges {@link GlyphNameMap}'s names to its own.
 */
class GlyphNameTable extends GlyphNameMap {
    /** The 258 standard Macintosh glyph names, as pdf-renderer's glyph-name table of format 1 gives them. */
    static final String[] standardNames = new String[258];

    static {
        ByteBuffer format1 = ByteBuffer.allocate(32).putInt(0, 0x00010000);
        PostTable names = (PostTable) TrueTypeTable.createTable(null, "post", format1);
        for (int i = 0; i < standardNames.length; i++) {
            standardNames[i] = names.getGlyphName((char) i);
        }
    }

    GlyphNameTable(PostScriptTable header) {
        super(header);
    }

    /** The glyph index of the name, 0 when it has none. */
    short findGlyphIndex(String name) {
        for (int i = 0; i < standardNames.length; i++) {
            if (standardNames[i].equals(name)) {
                return (short) i;
            }
        }
        return 0;
    }

    int computeSize() {
        return 0;
    }

    ByteBuffer toByteBuffer() {
        return ByteBuffer.allocate(0);
    }

    void readFrom(ByteBuffer data) {
    }

    @Override
    short getShort(String name) {
        return findGlyphIndex(name);
    }

    @Override
    int getInt() {
        return computeSize();
    }

    @Override
    ByteBuffer createBuffer() {
        return toByteBuffer();
    }

    @Override
    void flush(ByteBuffer data) {
        readFrom(data);
    }
}

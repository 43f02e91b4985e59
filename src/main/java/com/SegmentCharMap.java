/*
 * Character map of format 4 that hands all reading, writing and lookups to a pdf-renderer CMap
 * created for the same kind; it stores nothing beyond that map.
 */
package com;

import java.nio.ByteBuffer;

import com.sun.pdfview.font.ttf.CMap;

/** A character map of format 4 (segments), read and mapped by pdf-renderer's. */
class SegmentCharMap extends CharMap {
    private final CMap map;

    SegmentCharMap(short kind) {
        super((short) 4, kind);
        map = CMap.createMap((short) 4, kind);
    }

    @Override
    public void writeTo(int length, ByteBuffer data) {
        map.setData(length, data);
    }

    @Override
    public ByteBuffer toBuffer() {
        return map.getData();
    }

    /**
     * Returns the wrapped map's length, not the kind given at construction.
     */
    @Override
    public short getKind() {
        return map.getLength();
    }

    @Override
    public char mapChar(char c) {
        return map.map(c);
    }

    @Override
    public char mapShort(short glyph) {
        return map.reverseMap(glyph);
    }
}

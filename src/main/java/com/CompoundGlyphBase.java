package com;

import java.nio.ByteBuffer;

/** A compound glyph as {@link CompoundGlyph} sees it: read, its data and its size. */
public abstract class CompoundGlyphBase extends TrueTypeGlyph {

    protected CompoundGlyphBase() {
    }

    @Override
    public void decode(ByteBuffer data) {
        read(data);
    }

    public abstract void read(ByteBuffer data);

    public ByteBuffer getBuffer() {
        return encode();
    }

    public short getValue() {
        return getEncodedSize();
    }
}

package com;

import java.nio.ByteBuffer;

/**
 * One TrueType glyph (pdf-renderer's Glyf role): its header, the number of contours and the bounds;
 * a simple glyph's outline follows in {@link SimpleGlyph}, a compound one's in {@link CompoundGlyph}.
 */
public class TrueTypeGlyph {
    private short valueCount;
    private short minX;
    private short minY;
    private short maxX;
    private short maxY;

    protected TrueTypeGlyph() {
    }

    /** The number of contours (negative for a compound glyph). */
    public short getValueCount() {
        return valueCount;
    }

    /** Reads what follows the header. */
    public void decode(ByteBuffer data) {
    }

    /** The header, in a buffer of the glyph's whole size for the subclass to fill. */
    public ByteBuffer encode() {
        ByteBuffer data = ByteBuffer.allocate(getEncodedSize());
        data.putShort(valueCount);
        data.putShort(minX);
        data.putShort(minY);
        data.putShort(maxX);
        data.putShort(maxY);
        return data;
    }

    public short getEncodedSize() {
        return 10;
    }
}

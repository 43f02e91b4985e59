package com;

import java.nio.ByteBuffer;

/**
 * One TrueType glyph (pdf-renderer's Glyf role): its header, the number of contours and the bounds;
 * a simple glyph's outline follows in {@link DeltaEncodedBlock}, a compound one's in {@link VertexData}.
 */
public class Glyph2 {
    private short valueCount;
    private short minX;
    private short minY;
    private short maxX;
    private short maxY;

    protected Glyph2() {
    }

    /** Reads a glyph: with contours a simple glyph, with a negative count a compound one, else an empty one. */
    static Glyph2 create(ByteBuffer data) {
        if (!data.hasRemaining()) {
            return new Glyph2();
        }
        short contours = data.getShort();
        Glyph2 glyph = contours > 0 ? new DeltaEncodedBlock() : contours < 0 ? new VertexData() : new Glyph2();
        glyph.valueCount = contours;
        glyph.minX = data.getShort();
        glyph.minY = data.getShort();
        glyph.maxX = data.getShort();
        glyph.maxY = data.getShort();
        glyph.decode(data);
        return glyph;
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

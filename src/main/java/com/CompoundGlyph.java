/*
 * Reads a TrueType compound glyph: a run of component records, each with flags, a glyph index, two
 * arguments and an optional scale or 2x2 matrix, followed by an optional trailing data block. read
 * fills the vertices array that getVertexCount, getVertexFlags and getVertexValues index into, so
 * read must run before them.
 */
package com;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CompoundGlyph extends CompoundGlyphBase {

    protected CompoundGlyph() {
    }

    @Override
    public void read(ByteBuffer data) {
        boolean flag = TtfTable.flag;
        List<TransformState> transforms = new ArrayList<>();
        boolean _switch = false;
        boolean done = false;

        while (!done) {
            TransformState transform = new TransformState(this);
            // The flags and the glyph index are both signed shorts.
            transform.flags = data.getShort();
            transform.glyphIndex = data.getShort();

            // Bit 0x0001 selects 16-bit over 8-bit arguments. Bit 0x0002 decides whether they are
            // stored as translateX/Y or as offsetX/Y.
            if ((transform.flags & 0x0001) != 0) {
                // Word-sized arguments
                if ((transform.flags & 0x0002) != 0) {
                    transform.translateX = data.getShort();
                    transform.translateY = data.getShort();
                } else {
                    transform.offsetX = data.getShort();
                    transform.offsetY = data.getShort();
                }
            } else {
                // Byte-sized arguments
                if ((transform.flags & 0x0002) != 0) {
                    // get returns signed bytes, so these arguments range from -128 to 127.
                    transform.translateX = data.get();
                    transform.translateY = data.get();
                } else {
                    transform.offsetX = data.get();
                    transform.offsetY = data.get();
                }
            }

            // Scale
            if ((transform.flags & 0x0008) != 0) {
                // The values are 2.14 fixed point, where 16384 is 1.0, so 8192 gives 0.5. Bits are
                // tested in the order 0x0008, 0x0040, 0x0080, and only the first one set is read.
                transform.scaleX = transform.scaleY = data.getShort() / 16384.0F;
            } else if ((transform.flags & 0x0040) != 0) {
                transform.scaleX = data.getShort() / 16384.0F;
                transform.scaleY = data.getShort() / 16384.0F;
            } else if ((transform.flags & 0x0080) != 0) {
                transform.scaleX = data.getShort() / 16384.0F;
                transform.skewY = data.getShort() / 16384.0F;
                transform.skewX = data.getShort() / 16384.0F;
                transform.scaleY = data.getShort() / 16384.0F;
            }

            // A trailing data block follows the last entry
            if ((transform.flags & 0x0100) != 0) {
                // This remembers whether any component asked for the trailing block, which is read
                // once after all records.
                _switch |= true;
            }

            transforms.add(transform);

            // Bit 0x0020 marks that more entries follow
            done |= (transform.flags & 0x0020) == 0;
        }

        TransformState[] arr = new TransformState[transforms.size()];
        transforms.toArray(arr);
        setVertices(arr);

        byte[] buf = null;
        if (_switch) {
            // The block starts with its length as a signed short; a negative length throws
            // NegativeArraySizeException.
            buf = new byte[data.getShort()];
            for (int i = 0; i < buf.length; i++) {
                buf[i] = data.get();
            }
        } else {
            buf = new byte[0] ;
        }
        setData(buf);
    }

    @Override
    public ByteBuffer getBuffer() {
        return super.getBuffer();
    }

    @Override
    public short getValue() {
        return super.getValue();
    }

    public int getVertexCount() {
        return vertices.length;
    }

    public short getVertexFlags(final int index) {
        // This returns the component's glyph index.
        return vertices[index].glyphIndex;
    }

    public double[] getVertexValues(final int index) {
        boolean flag = TtfTable.flag;
        TransformState vtx = vertices[index];
        // Each translation is scaled by the larger magnitude in its column, doubled when the two
        // compared magnitudes differ by at most 33/65536. For the identity (1, 0, 0, 1): a = 1,
        // and |1 - 0| is too large to double, so x = translateX; in the same way b = 1.
        float a = Math.max(Math.abs(vtx.scaleX), Math.abs(vtx.skewY));
        if (Math.abs(Math.abs(vtx.scaleX) - Math.abs(vtx.skewX)) <= 33 / 65536.0F) {
            a *= 2.0F;
        }

        float b = Math.max(Math.abs(vtx.skewX), Math.abs(vtx.scaleY));
        if (Math.abs(Math.abs(vtx.skewX) - Math.abs(vtx.scaleY)) <= 33 / 65536.0F) {
            b *= 2.0F;
        }

        float x = a * vtx.translateX;
        float y = b * vtx.translateY;

        // The order is scaleX, skewY, skewX, scaleY, then the scaled translations.
        return new double[]
                {vtx.scaleX, vtx.skewY, vtx.skewX, vtx.scaleY, x, y};
    }

    protected void setVertices(final TransformState[] vertices) {
        this.vertices = vertices;
    }

    protected void setData(final byte[] data) {
        this.data = data;
    }

    private byte[] data;
    private TransformState[] vertices;

}

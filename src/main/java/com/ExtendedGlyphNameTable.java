package com;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

class ExtendedGlyphNameTable extends GlyphNameTable {
    final PostScriptTable header;

    ExtendedGlyphNameTable(PostScriptTable header) {
        super(header);
        this.header = header;
    }

    short[] glyphIndices;
    @Override
    short findGlyphIndex(String name) {
        //initialize to an invalid index.

        short index = -1;
        for (int n=0; n < glyphNames.length;n++) {
            if (name.equals(glyphNames[n])) {
                index = (short) (standardNames.length + n);
                break;
            }
        }

        //not one of the stored names: fall back to the base lookup.
        if (index == -1)
            index = super.findGlyphIndex(name);


        for (int n=0; n < glyphIndices.length;n++) {
            if (glyphIndices[n] == index) {
                return (short) n;
            }
        }

        return 0;
    }

    String[] glyphNames;

    @Override
    int computeSize() {
        int compute = 2 + glyphIndices.length * 2;

        for (int n = 0; n < glyphNames.length; n++) {
            compute += glyphNames[n].length() + 1;
        }

        return compute;
    }

    @Override
    ByteBuffer toByteBuffer() {
        ByteBuffer buffer = ByteBuffer.allocate(computeSize());

        //store the number of glyphs (as a short).
        buffer.putShort((short) glyphIndices.length);

        //store the index table.
        for (int n=0; n < glyphIndices.length; n++) {
            buffer.putShort(glyphIndices[n]);
        }

        //store the glyph names, each prefixed by its length.
        for (int n=0; n < glyphNames.length; n++) {
            buffer.put((byte)glyphNames[n].length());
            buffer.put(glyphNames[n].getBytes());
        }

        buffer.flip();

        return buffer;
    }

    @Override
    void readFrom(ByteBuffer buffer) {
        //read the number of glyph names.
        int numberOfGlyphs = buffer.getShort() & 0xFFFF;

        if (numberOfGlyphs * 2 > buffer.remaining()) {
            throw new BufferUnderflowException();
        }

        //allocate our glyph index table.
        glyphIndices  = new short[numberOfGlyphs];

        //track the highest glyph index, starting at 257.
        int numberOfGlyphNames = 257;

        //read the index table.
        for (int n = 0; n < glyphIndices.length; n++) {
            glyphIndices[n] = buffer.getShort();

            //indices above 257 refer to names stored in this table.
            if (glyphIndices[n] > numberOfGlyphNames) {
                numberOfGlyphNames = glyphIndices[n];
            }
        }

        //the stored names are those past index 257.
        numberOfGlyphNames -= 257;

        //every stored name takes at least its length byte.
        if (numberOfGlyphNames > buffer.remaining()) {
            throw new BufferUnderflowException();
        }

        //create the glyph name array.
        glyphNames = new String[numberOfGlyphNames];

        //finally, read in the glyph names.
        for (int n = 0; n < glyphNames.length; n++) {
            int length = buffer.get() & 0xFF;
            if (length > buffer.remaining()) {
                throw new BufferUnderflowException();
            }
            byte[] bytes = new byte[length];
            buffer.get(bytes);
            glyphNames[n]=new String(bytes);
        }
    }
}

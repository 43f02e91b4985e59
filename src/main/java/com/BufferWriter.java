package com;

import java.nio.ByteBuffer;

class BufferWriter {

    final BinaryHeader context;
    BufferWriter(final BinaryHeader context) {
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

package com;

import java.nio.ByteBuffer;

/**
 * The base of the TrueType tables (pdf-renderer's TrueTypeTable role): a tag, and one read and one
 * write, each under three names that lead to one another so each table's override is reached.
 */
public class TtfTable {
    public static boolean strict;
    public static boolean guard;
    public static boolean flag;
    public static boolean bypass;

    /** @param tag the table's tag, its four letters as an int */
    protected TtfTable(int tag) {
    }

    /** Reads the table from its data. */
    public void decode(ByteBuffer data) {
        fromByteBuffer(data);
    }

    public void fromByteBuffer(ByteBuffer data) {
        load(data);
    }

    public void load(ByteBuffer data) {
    }

    /** The table's data. */
    public ByteBuffer encode() {
        return toByteBuffer();
    }

    public ByteBuffer toByteBuffer() {
        return serialize();
    }

    public ByteBuffer serialize() {
        return ByteBuffer.allocate(0);
    }
}

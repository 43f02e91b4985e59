/*
 * Maps character codes 0 to 255 through a 256-byte table, which starts as the identity and is
 * replaced by setTable or read from a buffer by writeTo. mapChar looks a code up in the table, and
 * mapShort searches the table for the index that holds a value. toBuffer writes the type, kind and
 * length shorts followed by the table, which is the layout writeTo expects its data to continue
 * from.
 */
package com;

import java.nio.ByteBuffer;

/** A character map of format 0 (a byte table). */
public class ByteCharMap extends CharMap {

    /**
     * The texts of the three IllegalArgumentExceptions: messages[0] in setTable, messages[1] and
     * messages[2] in writeTo.
     */
    private static final String[] messages;
    static {
        String[] res = new String[3];
        char[] data = "".toCharArray();
        for (int i = 0; i < data.length; i++) {
            switch (i % 5) {
                case 0:
                    data[i] ^= 55;
                    break;
                case 1:
                    data[i] ^= 117;
                    break;
                case 2:
                    data[i] ^= 124;
                    break;
                case 3:
                    data[i] ^= 124;
                    break;
                default:
                    data[i] ^= 1;
            }
        }
        res[0] = new String(data).intern();
        data = "".toCharArray();
        for (int i = 0; i < data.length; i++) {
            switch (i % 5) {
                case 0:
                    data[i] ^= 55;
                    break;
                case 1:
                    data[i] ^= 117;
                    break;
                case 2:
                    data[i] ^= 124;
                    break;
                case 3:
                    data[i] ^= 124;
                    break;
                default:
                    data[i] ^= 1;
            }
        }
        res[1] = new String(data).intern();
        data = "".toCharArray();
        for (int i = 0; i < data.length; i++) {
            switch (i % 5) {
                case 0:
                    data[i] ^= 55;
                    break;
                case 1:
                    data[i] ^= 117;
                    break;
                case 2:
                    data[i] ^= 124;
                    break;
                case 3:
                    data[i] ^= 124;
                    break;
                default:
                    data[i] ^= 1;
            }
        }
        res[2] = new String(data).intern();
        messages = res;
    }

    /**
     * Type is 0 and the argument becomes the length; until a table is set, each byte maps to
     * itself.
     */
    protected ByteCharMap(short length) {
        super((short) 0, length);

        byte[] initialValues = new byte[256];
        for (int i = 0; i < initialValues.length; i++) {
            initialValues[i] = (byte) i;
        }
        setTable(initialValues);
    }

    @Override
    public short getKind() {
        // The kind is fixed at 262, which is 6 header bytes plus 256 table bytes: the size
        // toBuffer allocates and the length writeTo demands.
        return 262;
    }
    public byte translateByte (byte byteIn) {
        // Masking turns the signed byte into an index from 0 to 255, so byte -1 reads entry 255.
        return table[byteIn & 0xFF];
    }
    @Override
    public char mapChar(char chr) {
        if (chr < 0 || chr > 255) {
            return 0;
        }
        // The mask keeps table values above 127 positive: a stored byte of -56 comes back as 200.
        return (char) (translateByte((byte) chr) & 0xFF);
    }

    @Override
    public char mapShort(short chr){
        // A linear scan that returns the lowest index holding the value, so duplicates resolve to
        // the first. A miss returns 0, which cannot be told apart from a value found at index 0.
        for (int i = 0; i < table.length; i++) {
            if ((table[i] & 0xFF) == chr) {
                return (char) i;
            }
        }

        return 0;
    }

    /**
     * Translate table. Value at a given byte
     * will translate to the mapped byte. Size of array must
     * be 256.
     *
     * @param table mapped byte values, whose index represent
     *              frame byte values. Size must be 256.
     */
    public void setTable(byte[] table) {
        if (table.length != 256) {
            throw new IllegalArgumentException(messages[0]);
        }
        this.table = table;
    }

    protected byte[] getTable() {
        return table;
    }

    @Override
    public ByteBuffer toBuffer() {
        //three header shorts + table
        int size = 6 + 256;
        // A size of 262 holds the three shorts and the table; flip then sets position 0 and limit
        // 262 for the reader.
        ByteBuffer readInBuffer = ByteBuffer.allocate(size);

        readInBuffer.putShort(getType());
        readInBuffer.putShort(getKind());
        readInBuffer.putShort(getLength());
        readInBuffer.put(getTable());

        readInBuffer.flip();

        return readInBuffer;
    }

    @Override
    public void writeTo(int length, ByteBuffer data){
        int len = length;

        // The length must be exactly 262. CharMap.parse has already read 6 header bytes, so
        // exactly 256 must remain.
        if (len != 262) {
            throw new IllegalArgumentException(messages[1]);
        }

        len = data.remaining();

        if (len != 256) {
            throw new IllegalArgumentException(messages[2]);
        }

        // The table is copied out of the buffer, so later changes to the buffer do not reach it.
        byte[] table = new byte[len];
        data.get(table);

        setTable(table);
    }

    /**
     * Translation table.
     */
    private byte[] table;

}

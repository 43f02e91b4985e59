/*
 * Holds a font's glyph-offset table. The constructor sizes the offset array from a glyph count in
 * one table and picks 16- or 32-bit storage from a format value in another, both found by the
 * names in strings. decode fills the array from a buffer, and encode writes it back. Short entries
 * are stored halved and read back doubled, so the array always holds byte offsets. The inherited
 * bypass flag cuts several of these paths short.
 */
package com;

import java.nio.ByteBuffer;

/**
 * Table of glyph data offsets, stored either as 16-bit or as 32-bit values.
 */
public class LocaTable extends TtfTable {

    private boolean longFormat;
    private int[] offsets;
    /**
     * Two table names built by the static block: strings[0] finds the record giving the glyph
     * count and strings[1] the header giving the index format.
     */
    private static final String[] strings;

    static {
        // Builds each entry by XORing every char of a literal in place with a key picked by its
        // index mod 5, then interning the result.
        String[] s = new String[2];
        int i = 1;
        char ac[];
        int j = (ac = "".toCharArray()).length;
        int i2 = 0;
        char ac1[] = ac;
        if(j == 1)
            i = 0;
        // The loop alternates between two steps: when i is set, it checks whether all chars are
        // done and, if so, stores the string; otherwise it transforms the next char and sets i
        // again.
        do
        {
            if(i != 0)
            {
                if(j <= i2)
                {
                    String s2 = (new String(ac1)).intern();
                    s[0] = s2;
                    int k;
                    char ac2[];
                    int j2 = (ac2 = "".toCharArray()).length;
                    int l = 0;
                    char ac3[] = ac2;
                    if(j2 == 1)
                        k = 0;
                    else
                        k = 1;
                    do
                    {
                        if(k != 0)
                        {
                            if(j2 <= l)
                            {
                                String s3 = (new String(ac3)).intern();
                                s[1] = s3;
                                strings = s;
                                break;
                            }
                            k = 0;
                        } else
                        {
                            char c = ac3[l];
                            byte byte0;
                            switch(l % 5)
                            {
                                case 0: // '\0'
                                    byte0 = 66;
                                    break;

                                case 1: // '\001'
                                    byte0 = 26;
                                    break;

                                case 2: // '\002'
                                    byte0 = 91;
                                    break;

                                case 3: // '\003'
                                    byte0 = 59;
                                    break;

                                default:
                                    byte0 = 93;
                                    break;
                            }
                            ac3[l] = (char)(byte0 ^ c);
                            l++;
                            k = 1;
                        }
                    } while(true);
                    break;
                }
                i = 0;
            } else
            {
                char c1 = ac1[i2];
                byte byte2;
                switch(i2 % 5)
                {
                    case 0: // '\0'
                        byte2 = 66;
                        break;

                    case 1: // '\001'
                        byte2 = 26;
                        break;

                    case 2: // '\002'
                        byte2 = 91;
                        break;

                    case 3: // '\003'
                        byte2 = 59;
                        break;

                    default:
                        byte2 = 93;
                        break;
                }
                ac1[i2] = (char)(byte2 ^ c1);
                i2++;
                i = 1;
            }
        } while(true);
    }

    protected LocaTable(TableDirectory tableDirectory) {
        // 'loca' tag
        super(1819239265);
        short numGlyphs = ((NumericRecord)tableDirectory.getTable(strings[0])).getNumGlyphs();
        short indexToLocFormat = ((HeaderTable)tableDirectory.getTable(strings[1])).getIndexToLocFormat();
        // Without bypass, only a format value of exactly 1 selects long format, and any other
        // value gives short format; with bypass, the value's low bit decides.
        longFormat = ((bypass ? indexToLocFormat : (indexToLocFormat == 1 ? 1 : 0)) & 1) != 0;
        // One extra slot holds the end of the last glyph, so getLength works for every glyph index
        // up to numGlyphs - 1.
        offsets = new int[numGlyphs + 1];
    }

    public int getOffset(int index) {
        return offsets[index];
    }

    public int getLength(int index) {
        // Example: offsets {0, 40, 40, 100} give lengths 40, 0 and 60 for glyphs 0, 1 and 2; index
        // must be below offsets.length - 1.
        return offsets[index + 1] - offsets[index];
    }

    public boolean isLongFormat() {
        return longFormat;
    }

    /**
     * Encodes this table to its binary representation.
     *
     * @return the binary representation of this table
     */
    @Override
    public ByteBuffer encode() {
        // The buffer is sized exactly by getDataSize, so the puts fill it, and flip makes the
        // whole content readable from position 0.
        ByteBuffer out = ByteBuffer.allocate(getDataSize());
        for(int o = 0; o < offsets.length; o++) {
            // With bypass, the empty, unflipped buffer is returned before anything is written.
            if(bypass)
                return out;
            if(isLongFormat()) {
                out.putInt(offsets[o]);
            } else {
                // Short format stores half the byte offset, so 100 is written as 50; an odd offset
                // loses its low bit.
                out.putShort((short) (offsets[o] / 2));
            }
        }
        out.flip();
        return out;
    }

    /**
     * Loads this table from the specified binary representation.
     *
     * @param data the binary representation to decode
     */
    @Override
    public void decode(ByteBuffer data) {
        // Reads one entry per slot from the buffer's current position and advances it; a buffer
        // shorter than getDataSize bytes throws BufferUnderflowException.
        for(int i = 0; i < offsets.length; i++) {
            if(!bypass && isLongFormat()) {
                offsets[i] = data.getInt();
            } else {
                // The short is masked to unsigned 0..65535 and doubled, so 0xFFFF becomes 131070,
                // reversing the halving in encode.
                offsets[i] = 2 * (data.getShort() & 0xFFFF);
            }
            // With bypass, only the first entry is read, and it is read as a short.
            if(bypass)
                break;
        }
    }

    /**
     * Returns the encoded size in bytes: four bytes per offset in long
     * format, two bytes per offset otherwise.
     */
    public int getDataSize() {
        int flag = isLongFormat() ? 1 : 0;
        // With bypass, the format flag (0 or 1) is returned instead of a byte count.
        if(bypass)
            return flag;
        // Example: 3 glyphs mean 4 offsets, so 16 bytes in long format or 8 in short.
        if(flag != 0) {
            return offsets.length * 4;
        } else {
            return offsets.length * 2;
        }
    }
}

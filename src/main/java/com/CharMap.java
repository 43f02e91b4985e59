/*
 * Parses one character-map subtable. parse reads the format and length shorts, caps the buffer at
 * that length and reads a third short. create uses the format to pick ByteCharMap for 0 or
 * SegmentCharMap for 4, and the subclass then reads its own data through writeTo. Subclasses
 * supply the kind, both mappings and the serialised form, and toString joins type, kind and length
 * with stored label strings.
 */
package com;

import java.nio.ByteBuffer;

/** A character map of a TrueType font's character-map table, of format 0 or 4. */
public abstract class CharMap implements CharMapSection {

    private short type;
    private short length;
    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode(""), decode("")
    };

    // Restores an embedded string constant by XOR-ing each character with a rotating mask
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length == 0) return "";
        int i = 0;
        do {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 26;
                    break;
                case 1:
                    mask = 125;
                    break;
                case 2:
                    mask = 92;
                    break;
                case 3:
                    mask = 19;
                    break;
                default:
                    mask = 71;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    public static CharMap create(short type, short kind) {
        switch (type) {
            case 0:
                return new ByteCharMap(kind);
            case 4:
                return new SegmentCharMap(kind);
            default:
                // For an unknown format a message goes to standard output and null is returned, so
                // parse stops without reading more.
                System.out.println(STRINGS[4] + type);
                return null;
        }
    }

    public static CharMap parse(ByteBuffer buf) {
        short type = buf.getShort();
        short length = buf.getShort();
        // The limit is an absolute index. For a buffer starting at 0, a length of 262 leaves 256
        // bytes after the three shorts.
        buf.limit(length);
        // The third short goes to the subclass constructor, and ByteCharMap keeps it as its
        // length.
        CharMap f = create(type, buf.getShort());
        if (f == null) {
            return null; 
        }
        f.writeTo(length, buf);
        return f;
    }

    protected CharMap(short type, short length) {
        this.type = type;
        this.length = length;
    }

    public short getType() {
        return type;
    }

    public short getLength() {
        return length;
    }

    public abstract void writeTo(int i, ByteBuffer buf);

    public abstract ByteBuffer toBuffer();

    public abstract short getKind();

    public abstract char mapChar(char c);

    public abstract char mapShort(short sh);

    @Override
    public String toString() {
        String prefix = STRINGS[0];
        return prefix + STRINGS[2] + getType() + STRINGS[1] + getKind() + STRINGS[3] + getLength() + "\n";
    }
}

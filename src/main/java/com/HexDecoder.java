/*
 * Turns a buffer of hex digits ended by '>' into a new buffer holding the bytes they spell. decode
 * wraps the input in a fresh instance, and decodeBytes rewinds it and reads digits in pairs
 * through readNibble, which skips whitespace; bad or unterminated input ends in ParseFailure.
 */
package com;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class HexDecoder {
    private ByteBuffer buffer;
    /**
     * Message pieces for ParseFailure, filled once by the static block before any decoding.
     */
    private static final String[] strings;

    static {
        strings = new String[]{decrypt(""), decrypt(""), decrypt("")};
    }

    // XOR-decodes an obfuscated string constant with a repeating five-value key
    private static String decrypt(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length == 0) return "";
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 68;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 7;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    // Returns the value of the next hex digit, or -1 at the '>' end marker
    private int readNibble() throws ParseFailure {
        int flag = ByteTransform.flag;
        // Each call advances the shared buffer position, so successive calls walk the input in
        // order.
        while (this.buffer.remaining() > 0) {
            int c = this.buffer.get();
            boolean skip = PdfFile.isWhiteSpace(c);
            if (flag == 0) {
                if (skip) {
                    continue;
                }
                if (c >= '0' && c <= '9') {
                    return c - 48;
                }
                if (c >= 'a' && c <= 'f') {
                    // 'a' is 97, so 97 - 87 = 10; likewise 'F' is 70 and 70 - 55 = 15.
                    return c - 87;
                }
                if (c >= 'A' && c <= 'F') {
                    return c - 55;
                }
                if (c == '>') {
                    return -1;
                }
            }
            // Any byte that is not whitespace, a hex digit or '>' fails, with its code in the
            // message.
            throw new ParseFailure(strings[0] + c + strings[2]);
        }
        // Running out of bytes before any '>' means the hex string was never closed.
        throw new ParseFailure(strings[1]);
    }

    private HexDecoder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    private ByteBuffer decodeBytes() throws ParseFailure {
        int flag = ByteTransform.flag;
        // Rewinding starts decoding at position 0 even if the buffer was read before.
        this.buffer.rewind();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        do {
            int hi = readNibble();
            // A '>' where a first digit is expected ends cleanly, so ">" alone yields an empty
            // buffer.
            if (hi == -1) {
                break;
            }
            int lo = readNibble();
            if (lo == -1) {
                // An odd digit count pads the last byte with a zero low nibble, so "4A7>" yields
                // 0x4A, 0x70.
                bos.write((byte) (hi << 4));
                break;
            } else {
                bos.write((byte) ((hi << 4) + lo));
            }
        } while (flag == 0);
        return ByteBuffer.wrap(bos.toByteArray());
    }

    public static ByteBuffer decode(ByteBuffer buf, PdfObject bytes) throws ParseFailure {
        return new HexDecoder(buf).decodeBytes();
    }
}

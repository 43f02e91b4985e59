/*
 * Decodes ASCII base-85 data from a byte buffer into a new buffer. decode builds a decoder, and
 * decodeBuffer rewinds the input and calls decodeTuple until it returns false. Each call reads up
 * to five significant characters through readChar and writes up to four bytes to a shared output
 * stream.
 */
package com;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class Ascii85Decoder {

    private static final String [] strings = {
        unmask(""),
    
        unmask(""),
    
        unmask(""),
    
        unmask(""),
    
    };

    private ByteBuffer src;


    private Ascii85Decoder(ByteBuffer buffer) {
        src = buffer;
    }

    // Reverses the XOR masking applied to the string constants
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 107;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 10;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }


    // Returns the next non-whitespace character, or -1 at the end of the buffer
    private int readChar() {
        while (src.remaining() > 0) {
            char c = (char) src.get();
            if (!PdfFile.isWhiteSpace(c)) {
                return c;
            }
        }
        return -1;
    }

    /**
     * Returns true only after a full five-character or z group, so the caller's loop ends at the
     * ~> marker; input that runs out first yields -1, which matches no accepted range and throws.
     */
    private boolean decodeTuple(ByteArrayOutputStream output) throws DecodeException {
        int[] t = new int[5];
        int i;
        for (i = 0; i < 5; ++i) {
            t[i]  =  readChar();
            if (t[i] == '~') {
                if (readChar() == '>') {
                    break;
                }
                throw new DecodeException(strings[0]);
            }
            if (t[i] >= '!' && t[i] <= 'u') {
                t[i] -= '!';
            } else if (t[i] == 'z') {
                if (i != 0) {
                    throw new DecodeException(strings[2]);
                }
                // 'z' stands for a whole group of zero bytes
                t[i] = 0;
                // Setting i to 4 makes the loop exit after its increment with all five digits
                // zero, so four zero bytes are written.
                i = 4;
            } else {
                throw new DecodeException(strings[3] + t[i] + strings[1] + (char)t[i] + "");
            }
        }

        // A full group leaves i at 5 and writes 4 bytes; a group ending after k characters writes
        // k-1 bytes, and an immediate ~> writes none.
        if (i > 0) {
            i--;
        }
        // int arithmetic can wrap here, but only the low 32 bits are taken below, so the largest
        // group s8W-! still gives FF FF FF FF.
        int x = t[0] * 85 * 85 * 85 * 85 + t[1] * 85 * 85 * 85 + t[2] * 85 * 85 + t[3] * 85 + t[4];

        for (int j = 0; j < i; j++) {
            // Shift 24 at j=0 emits the most significant byte first.
            int shift = 8 * (3 - j);
            output.write( (byte)((x >> shift) & 0xff) );
        }
        
        return i == 4;
    }

    private ByteBuffer decodeBuffer() throws DecodeException {
        src.rewind();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        while( decodeTuple(baos) ) {
        }

        byte[] out = baos.toByteArray();
        return ByteBuffer.wrap(out);
    }


    public static ByteBuffer decode(ByteBuffer buffer, PdfObject parameters) throws DecodeException {
        Ascii85Decoder decoder =
        new Ascii85Decoder(buffer);

        return decoder.decodeBuffer();
    }


}

/*
 * Unit tests of the PDF stream filters: ASCII85, hex, Flate with a PNG predictor, number tokens,
 * JPEG and CCITT images, then the error each filter throws on bad input. The helpers convert text
 * to and from buffers in ISO-8859-1, where each char is one byte.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/** The stream filters, then their error paths. */
class PdfDecodersTest {

    private static ByteBuffer ascii(String s) {
        return ByteBuffer.wrap(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String text(ByteBuffer b) {
        return StandardCharsets.ISO_8859_1.decode(b).toString();
    }

    @Test
    void ascii85TextDecodesToItsBytes() throws Exception {
        assertEquals("Hello World!", text(Ascii85Decoder.decode(ascii("87cURD]i,\"Ebo80~>"), null)));
    }

    @Test
    void hexStringDecodesAnOddLastDigitPaddedWithZero() throws Exception {
        assertEquals("Hello", text(HexDecoder.decode(ascii("48 65 6c\n6C 6f>"), null)));
        // An odd count of digits pads the last one with a zero, so 2 becomes 0x20, a space.
        assertEquals("Hello ", text(HexDecoder.decode(ascii("48656c6C6f2>"), null)));
    }

    @Test
    void flateDataInflatesAndThePngPredictorUndoesItsRows() throws Exception {
        byte[] plain = "flate data, flate data".getBytes(StandardCharsets.ISO_8859_1);
        Deflater deflater = new Deflater();
        deflater.setInput(plain);
        deflater.finish();
        byte[] deflated = new byte[100];
        int length = deflater.deflate(deflated);
        assertEquals("flate data, flate data", text(Decompressor.inflate(null, ByteBuffer.wrap(deflated, 0, length), null)));
        // a truncated stream gives what it holds
        String cut = text(Decompressor.inflate(null, ByteBuffer.wrap(deflated, 0, length - 6), null));
        // Any non-empty prefix of the text passes, so the test does not fix how many bytes a cut
        // stream yields.
        assertTrue(cut.length() > 0 && "flate data, flate data".startsWith(cut), cut);

        PdfObject parms = new PdfObject(PdfPaintsTest.dict("Predictor", PdfPaintsTest.num(12), "Columns", PdfPaintsTest.num(4)));
        // Predictor 12 means PNG rows, each with a leading filter byte. Both rows use filter 2
        // (Up): row one adds a zero row and stays ABCD, and row two adds 1 to each byte above it,
        // A+1 giving B through D+1 giving E.
        ByteBuffer rows = ByteBuffer.wrap(new byte[] {2, 'A', 'B', 'C', 'D', 2, 1, 1, 1, 1});
        assertEquals("ABCDBCDE", text(Flags.fromAttributes(parms).apply(rows)));
    }

    @Test
    void lastTokenEndsAtTheEndOfTheData() {
        // Two floats are read from an array that has no bytes after its closing bracket.
        assertArrayEquals(new float[] {1, 2.5f}, new ByteTokenizer(null, "[1 2.5]".getBytes(), 0).nextFloats(2));
    }

    @Test
    void jpegDecodesToRgbBytes() throws Exception {
        BufferedImage image = new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB);
        // A BufferedImage's graphics paint white by default. JPEG loss only keeps the bytes near
        // 255, hence the check for above 250.
        image.getGraphics().fillRect(0, 0, 16, 8);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        DecodeOptions dictionary = new DecodeOptions(PdfPaintsTest.dict());
        ByteBuffer rgb = ImageDecoder.decodeImage(dictionary, ByteBuffer.wrap(jpeg.toByteArray()), null);
        // Three bytes per pixel, so 16 times 8 pixels give 384 bytes.
        assertEquals(16 * 8 * 3, rgb.remaining());
        assertTrue((rgb.get(100) & 0xFF) > 250);
    }

    @Test
    void ccittRowsDecodeToWhiteAndBlackRuns() throws Exception {
        // two rows of 1728 pixels, 1727 white then 1 black (VL1 then V0, then V0 V0 on that row), then the end
        DecodeOptions none = new DecodeOptions(PdfPaintsTest.dict());
        ByteBuffer rows = BitStreamCodec.decodeStream(none, ByteBuffer.wrap(new byte[] {0x5C, 0, 0x40}), none);
        // A row of 1728 one-bit pixels packs into 216 bytes. White bits are 1, so each row is 215
        // bytes of 0xFF and a last byte of 0xFE holding the black pixel.
        assertEquals(2 * 216, rows.remaining());
        for (int i = 0; i < rows.limit(); i++) {
            assertEquals(i % 216 == 215 ? 0xFE : 0xFF, rows.get(i) & 0xFF);
        }
    }

    @Test
    void badAscii85CharacterIsRefused() {
        // The character { lies outside the ASCII85 digits ! to u.
        assertThrows(DecodeException.class, () -> Ascii85Decoder.decode(ascii("87c{RD~>"), null));
    }

    @Test
    void badOrTruncatedHexIsRefused() {
        assertThrows(ParseFailure.class, () -> HexDecoder.decode(ascii("4G>"), null));
        // Valid digits without the closing > fail as well.
        assertThrows(ParseFailure.class, () -> HexDecoder.decode(ascii("4865"), null));
    }
}

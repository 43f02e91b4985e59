/*
 * Exercises the font side of the reader against hand-built PDF objects made with the dictionary,
 * name, number and array helpers shared from PdfPaintsTest. The tests cover font creation from a
 * TrueType descriptor and from a Type0 wrapper, a simple glyph that is decoded and then
 * re-encoded, the short loca form, a format 0 character map, encoding lookup by name, and a GoTo
 * outline action. Each test builds its own inputs, so no state passes between them.
 */
package com;

import static com.PdfPaintsTest.array;
import static com.PdfPaintsTest.dict;
import static com.PdfPaintsTest.name;
import static com.PdfPaintsTest.num;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.sun.pdfview.PDFObject;

/** Fonts and their character maps, outline entries. */
class PdfFontsTest {

    /**
     * Builds a TrueType font dictionary whose descriptor carries metrics and an embedded FontFile2
     * stream of twelve zero bytes, so the header's table count reads 0 and there are no tables to
     * load.
     */
    private static PDFObject trueTypeFont() throws IOException {
        PDFObject file = dict();
        file.setStream(ByteBuffer.wrap(new byte[12])); // a font file's header, with no tables
        PDFObject descriptor = dict("FontName", name("DejaVuSans"), "Flags", num(32), "Ascent", num(928),
                "Descent", num(-236), "CapHeight", num(729), "ItalicAngle", num(0), "StemV", num(80),
                "FontBBox", array(num(-1021), num(-463), num(1793), num(1232)), "FontFile2", file);
        return dict("Subtype", name("TrueType"), "BaseFont", name("DejaVuSans"), "FontDescriptor", descriptor);
    }

    @Test
    void trueTypeAndCompositeFontsFindNoTableUnderTheirBlankKeys() throws IOException {
        PDFObject font = trueTypeFont();
        // Font creation is expected to end in NullPointerException for the plain TrueType
        // dictionary.
        assertThrows(NullPointerException.class, () -> PdfFont.create(new PdfObject(font), null));
        // Wrapping the same dictionary as the only descendant of a Type0 font must fail the same
        // way.
        PDFObject composite = dict("Subtype", name("Type0"), "BaseFont", name("DejaVuSans"), "DescendantFonts", array(font));
        assertThrows(NullPointerException.class, () -> PdfFont.create(new PdfObject(composite), null));
    }

    @Test
    void simpleGlyphEncodesToWhatItDecodedFrom() {
        // last point 3; flags 0x0F repeated twice more, then 0x37; x changes -1 -2 -3 +4, y changes -5 -6 -7 +8
        byte[] outline = {0, 3, 0, 0, 0x0F, 2, 0x37, 1, 2, 3, 4, 5, 6, 7, 8};
        // The anonymous subclass reports one contour, which matches the single end-point entry at
        // the start of the outline.
        SimpleGlyph glyph = new SimpleGlyph() {
            @Override public short getValueCount() {
                return 1;
            }
        };
        glyph.decode(ByteBuffer.wrap(outline));
        // Coordinates accumulate from the deltas, so x of point 3 is -1 - 2 - 3 + 4 = -2.
        assertEquals(-2, glyph.getOffset(3));
        ByteBuffer encoded = glyph.encode();
        // The encoded buffer begins with the 10-byte glyph header of contour count and bounding
        // box, so only the bytes after it must equal the decoded input.
        assertArrayEquals(outline, Arrays.copyOfRange(encoded.array(), 10, encoded.limit()));
    }

    @Test
    void shortLocationsAboveHalfOf64KBReadUnsigned() {
        // one glyph of 73728 bytes: the half offset 36864 does not fit a signed short
        Object tables = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {NumericRecord.class, HeaderTable.class},
                (proxy, method, args) -> (short) (method.getName().equals("getNumGlyphs") ? 1 : 0));
        // The proxy answers every call with a short, 1 for getNumGlyphs and 0 for all else, and
        // the directory returns that one proxy for any tag, so it serves as both the numeric
        // record and the header table.
        LocaTable loca = new LocaTable(new TableDirectory() {
            @Override public Object getTable(String tag) {
                return tables;
            }
        });
        // The two entries are 0 and 0x9000; stored halved, the second is 36864, which doubles to
        // 73728 but would read as negative if taken as a signed short.
        loca.decode(ByteBuffer.wrap(new byte[] {0, 0, (byte) 0x90, 0}));
        assertEquals(73728, loca.getLength(0));
    }

    @Test
    void characterMapOfFormat0MapsBothWays() {
        // Builds a format 0 subtable: format 0, length 262, language 0, then 256 glyph bytes, one
        // per code; code i maps to 255 - i, so 'A' (65) gives 190 and the reverse lookup of 190
        // gives 'A'.
        ByteBuffer table = ByteBuffer.allocate(262).putShort((short) 0).putShort((short) 262).putShort((short) 0);
        for (int i = 0; i < 256; i++) {
            table.put((byte) (255 - i));
        }
        // flip sets the limit to 262 and the position back to 0, so parse reads from the format
        // field.
        table.flip();
        CharMap map = CharMap.parse(table);
        assertEquals(190, map.mapChar('A'));
        assertEquals('A', map.mapShort((short) 190));
    }

    @Test
    void cmapUnderTheBlankNameIsTheIdentityAndOthersAreRefused() throws IOException {
        // The empty name yields an identity encoding, while the predefined name Identity-H is
        // rejected with IOException.
        assertEquals('x', FontEncoding.read(new PdfObject(name(""))).mapChar('x'));
        assertThrows(IOException.class, () -> FontEncoding.read(new PdfObject(name("Identity-H"))));
    }

    @Test
    void goToEntryFindsNoDestinationUnderItsBlankKey() {
        PDFObject action = dict("S", name("GoTo"), "D", array(num(0), name("Fit")));
        // The action names page 0 with Fit as its destination, yet building it against an empty
        // second dictionary is expected to raise DecodeException.
        assertThrows(DecodeException.class, () -> new GoToAction(new DecodeOptions(action), new DecodeOptions(dict())));
    }
}

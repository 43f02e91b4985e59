package com;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

import com.sun.pdfview.PDFObject;
import com.sun.pdfview.PDFPage;

/** Colour spaces, functions and shadings, tiling patterns, drawing commands on a page. */
class PdfPaintsTest {

    static PDFObject num(double value) {
        return new PDFObject(null, PDFObject.NUMBER, value);
    }

    static PDFObject name(String value) {
        return new PDFObject(null, PDFObject.NAME, value);
    }

    static PDFObject array(PDFObject... items) {
        return new PDFObject(null, PDFObject.ARRAY, items);
    }

    static PDFObject dict(Object... entries) {
        HashMap<String, PDFObject> map = new HashMap<>();
        for (int i = 0; i < entries.length; i += 2) {
            map.put((String) entries[i], (PDFObject) entries[i + 1]);
        }
        return new PDFObject(null, PDFObject.DICTIONARY, map);
    }

    private static Color color(PDFObject space, float... components) throws Exception {
        return (Color) PdfColorSpace.create(new DecodeOptions(space), null).toRgb(components).getPaint();
    }

    @Test
    void colourSpacesConvertTheirComponents() throws Exception {
        // white points sit under blank keys, so the default (1, 1, 1) holds: XYZ (v, v, v) through the
        // D50 sRGB matrix and curve; Lab L=50 gives v = (66/116)^3 = 0.1842, CalGray 0.5 gives v = 0.5
        float[] lab = color(array(name("Lab"), dict()), 50, 0, 0).getRGBColorComponents(null);
        assertArrayEquals(new float[] {0.472f, 0.460f, 0.517f}, lab, 0.01f);
        float[] grey = color(array(name("CalGray"), dict()), 0.5f).getRGBColorComponents(null);
        assertArrayEquals(new float[] {0.744f, 0.726f, 0.812f}, grey, 0.01f);
        PDFObject lookup = new PDFObject(null, PDFObject.STRING, "\u00ff\u0000\u0000\u0000\u0000\u00ff");
        assertEquals(Color.BLUE, color(array(name("Indexed"), name("DeviceRGB"), num(1), lookup), 1));
        PDFObject tint = dict("FunctionType", num(0), "Domain", array(num(0), num(1)), "Size", array(num(2)),
                "Range", array(num(0), num(1), num(0), num(1), num(0), num(1)), "BitsPerSample", num(8));
        tint.setStream(ByteBuffer.wrap(new byte[] {0, 0, 0, (byte) 255, 0, 0}));
        PDFObject spot = array(name("Separation"), name("Spot"), name("DeviceRGB"), tint);
        PDFObject tints = new PDFObject(null, PDFObject.STRING, "\u0000\u00ff");
        assertEquals(Color.RED, color(array(name("Indexed"), spot, num(1), tints), 1));
    }

    @Test
    void exponentialFunctionAndAxialShadingThrowForTheirBlankKeys() {
        PDFObject function = dict("FunctionType", num(2), "Domain", array(num(0), num(1)), "C0", array(num(0)),
                "C1", array(num(1)), "N", num(1));
        assertThrows(ParseFailure.class, () -> PdfFunction.read(new PdfObject(function)));
        PDFObject shading = dict("ShadingType", num(2), "ColorSpace", name("DeviceRGB"),
                "Coords", array(num(0), num(0), num(1), num(0)), "Function", function);
        assertThrows(ParseFailure.class, () -> PaintDefinition.create(new PdfObject(shading), null));
    }

    @Test
    void tilingPatternFindsNoTypeUnderItsBlankKey() {
        PDFObject pattern = dict("PatternType", num(1), "PaintType", num(1), "TilingType", num(1),
                "BBox", array(num(0), num(0), num(10), num(10)), "XStep", num(10), "YStep", num(10));
        pattern.setStream(ByteBuffer.wrap("0 0 5 5 re f".getBytes()));
        assertThrows(NullPointerException.class, () -> PdfPattern.read(new DecodeOptions(pattern), null));
    }

    @Test
    void drawingCommandsRunAgainstAPage() {
        PDFPage page = new PDFPage(new Rectangle(0, 0, 100, 100), 0);
        PdfPage commands = new PdfPage(page);
        commands.addCommand(new SaveStateCommand());
        commands.addCommand(new TransformCommand(AffineTransform.getTranslateInstance(20, 0)));
        commands.addCommand(new FillPaintCommand(PaintBase.create(Color.RED)));
        GeneralPath triangle = new GeneralPath();
        triangle.moveTo(10, 10);
        triangle.lineTo(90, 10);
        triangle.lineTo(50, 90);
        triangle.closePath();
        new Glyph('t', null, triangle, new Point2D.Float(1, 0)).drawTo(commands, new AffineTransform(), 1);
        StrokeStyleCommand style = new StrokeStyleCommand();
        style.setWidth(6);
        commands.addCommand(style);
        commands.addCommand(new StrokePaintCommand(PaintBase.create(Color.BLUE)));
        GeneralPath line = new GeneralPath();
        line.moveTo(0, 50);
        line.lineTo(100, 50);
        commands.addCommand(new ShapeCommand(line, 2));
        commands.addCommand(new RestoreStateCommand());
        commands.addCommand(new FillAlphaCommand(0.5f));
        commands.addCommand(new ShapeCommand(new GeneralPath(new Rectangle(0, 94, 6, 6)), 1));
        page.finish();

        BufferedImage image = (BufferedImage) commands.createImage(100, 100, null, null, true, true);
        assertEquals(Color.RED.getRGB(), image.getRGB(50, 70));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(25, 70));
        assertEquals(Color.BLUE.getRGB(), image.getRGB(50, 52));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(95, 95));
        // after the pop the fill paint is the page's first, black, here at half alpha
        assertEquals(127, image.getRGB(2, 2) & 0xFF, 1);
    }
}

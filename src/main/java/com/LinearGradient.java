/*
 * Builds a linear gradient paint definition from a PdfObject node, whose entries are looked up by
 * keys from the static strings table. The entries are two points, optional start and end offsets,
 * a list of PdfFunction stops, and optional reversed and rotate-with-shape flags. read stores each
 * value through the protected setters. createHandle then wraps this definition in a
 * LinearGradientHandler for painting. ReadFlags.mode is read once per call and decides whether the
 * presence checks run.
 */
package com;

import java.awt.geom.Point2D;
import java.io.IOException;

public class LinearGradient
extends PaintDefinition {
    private Point2D startPoint;
    private Point2D endPoint;
    /**
     * The defaults 0 and 1 remain unless the node has an offsets entry.
     */
    private float startOffset = 0.0f;
    private float endOffset = 1.0f;
    /**
     * Both flags stay false unless the options entry is present.
     */
    private boolean reversed = false;
    private boolean rotateWithShape = false;
    /**
     * Holds one function per stop node, in node order.
     */
    private PdfFunction[] stops;
    private static final String[] strings;

    public LinearGradient() {
        super(2);
    }

    @Override
    public void read(PdfObject node) throws IOException {
        int mode = ReadFlags.mode;
        // The points entry needs at least four children: start x and y, then end x and y. Fewer
        // children throw ArrayIndexOutOfBoundsException.
        PdfObject points = node.get(strings[3]);
        // A non-zero mode skips the presence checks.
        if (mode == 0 && points == null) {
            throw new ParseFailure(strings[5]);
        }
        PdfObject[] coordinates = points.children();
        Point2D.Float start = new Point2D.Float(coordinates[0].floatValue(), coordinates[1].floatValue());
        Point2D.Float end = new Point2D.Float(coordinates[2].floatValue(), coordinates[3].floatValue());
        this.setStartPoint(start);
        this.setEndPoint(end);
        // The offsets entry is optional. When it is present, its first two children become the
        // start and end offsets.
        PdfObject offsets = node.get(strings[4]);
        PdfObject stopList = offsets;
        if (mode == 0) {
            if (offsets != null) {
                PdfObject[] offsetValues = offsets.children();
                this.setStartOffset(offsetValues[0].floatValue());
                this.setEndOffset(offsetValues[1].floatValue());
            }
            // In mode zero the stops come from their own key, and a missing entry fails the whole
            // read.
            stopList = node.get(strings[2]);
            if (stopList == null) {
                throw new ParseFailure(strings[1]);
            }
        }
        PdfObject[] stopNodes = stopList.children();
        // An empty stop list gives an empty array, which is still stored.
        PdfFunction[] gradientStops = new PdfFunction[stopNodes.length];
        int n2 = 0;
        // In mode zero the continue repeats until every stop node has been converted, then falls
        // through to setStops. For example, three stop nodes mean three PdfFunction.read calls
        // before the array is stored.
        while (true) {
            if (n2 < gradientStops.length) {
                gradientStops[n2] = PdfFunction.read(stopNodes[n2]);
                ++n2;
                if (mode != 0) {
                    break;
                }
                if (mode == 0) {
                    continue;
                }
                PdfObject.counter++;
            }
            this.setStops(gradientStops);
            break;
        }
        // When options is absent, read returns early. When it is present, its first two children
        // set reversed and rotateWithShape.
        PdfObject options = node.get(strings[0]);
        if (mode == 0 && options == null) {
            return;
        }
        PdfObject[] flags = options.children();
        this.setReversed(flags[0].booleanValue());
        this.setRotateWithShape(flags[1].booleanValue());
    }

    @Override
    public PaintBase createHandle() {
        // Each call wraps this definition in a new handler.
        return PaintBase.create(new LinearGradientHandler(this));
    }

    public Point2D getStartPoint() {
        return this.startPoint;
    }

    protected void setStartPoint(Point2D startPoint) {
        this.startPoint = startPoint;
    }

    public Point2D getEndPoint() {
        return this.endPoint;
    }

    protected void setEndPoint(Point2D endPoint) {
        this.endPoint = endPoint;
    }

    public float getStartOffset() {
        return this.startOffset;
    }

    protected void setStartOffset(float startOffset) {
        this.startOffset = startOffset;
    }

    public float getEndOffset() {
        return this.endOffset;
    }

    protected void setEndOffset(float endOffset) {
        this.endOffset = endOffset;
    }

    protected void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    protected void setRotateWithShape(boolean rotateWithShape) {
        this.rotateWithShape = rotateWithShape;
    }

    /**
     * Returns the stored array itself, so a caller's changes to its elements show up here.
     */
    public PdfFunction[] getStops() {
        return this.stops;
    }

    protected void setStops(PdfFunction[] stops) {
        this.stops = stops;
    }

    static {
        // The strings are stored XOR-encoded with a five-value key.
        String[] encoded = {"", "", "", "", "", ""};
        String[] stringArray = new String[6];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key cycles with the char index modulo 5. For example, index 7 gives 7 % 5 =
                // 2, which selects key 1.
                switch (i % 5) {
                    case 0:
                        key = 45;
                        break;
                    case 1:
                        key = 50;
                        break;
                    case 2:
                        key = 1;
                        break;
                    case 3:
                        key = 14;
                        break;
                    default:
                        key = 20;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // Interning makes equal decoded keys share one String instance.
            stringArray[index] = new String(chars).intern();
        }
        strings = stringArray;
    }
}

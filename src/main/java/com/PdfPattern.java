/*
 * Reads a pattern dictionary into a PdfPattern. A pattern already cached on the options is
 * returned as it is. Otherwise read takes the type and an optional six-number matrix, builds the
 * subclass for type 1 and lets it read its own data. Subclasses supply readData, and transform,
 * which turns a paint into the pattern's paint.
 */
package com;

import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.util.Map;

public abstract class PdfPattern {

    private int format;
    private AffineTransform matrix;
    public static int readFlags;

    /**
     * These are decoded once at class load; read uses strings[2] and strings[1] as entry keys and
     * strings[0] to start its error message.
     */
    private static final String[] strings;
    static {
        String[] values = new String[3];
        values[0] = decode("");
        values[1] = decode("");
        values[2] = decode("");
        strings = values;
    }

    // XOR-decodes a string with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
            case 0:
            	key = 74;
            	break;
            case 1:
            	key = 3;
            	break;
            case 2:
            	key = 70;
            	break;
            case 3:
            	key = 86;
            	break;
            default:
            	key = 92;
            	break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }
    public static PdfPattern read(
            DecodeOptions options,
            Map map
            ) throws IOException {
        PdfPattern pattern = (PdfPattern) options.getCachedObject();

        // A cached pattern skips reading, so it keeps the matrix it was first read with.
        if(pattern != null || PdfPattern.readFlags != 0)
            return pattern;

        int format = options.getEntry(strings[2]).getIntValue();

        AffineTransform matrix;

        DecodeOptions matrixOptions = options.getEntry(strings[1]);
        if (matrixOptions != null) {
            // The six entries go to AffineTransform in the order a b c d e f; with no matrix entry
            // the identity transform is used.
            float[] coords = new float[6];
            for (int n =0; n < coords.length; n++) {
                coords[n] = matrixOptions.getElement(n).getFloatValue();
            }
            matrix = new AffineTransform(coords);
        } else {
            matrix = new AffineTransform();
        }

        switch(format) {
            case 1:
                pattern = new Pattern();

                // The matrix is set before readData so the subclass can use it while reading. The
                // pattern is cached only after readData returns, so a failed read leaves nothing
                // cached.
                pattern.setMatrix(matrix);

                pattern.readData(options, map);

                //cache the pattern
                options.setCachedObject(pattern);
                break;
            default:
                // Any type other than 1 throws DecodeException naming the type.
                throw new DecodeException(strings[0]+format);
        }

        return pattern;
    }

    protected PdfPattern(int format) {
        this.format = format;
    }

    protected void setMatrix(AffineTransform matrix) {
        this.matrix = matrix;
    }


    public AffineTransform getMatrix() {
        return matrix;
    }

    protected abstract void readData(DecodeOptions options, Map extensions) throws IOException ;

    public abstract PaintBase transform (PaintBase paint);
}

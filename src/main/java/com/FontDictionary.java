package com;

import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.util.Map;

public abstract class FontDictionary {

    private int format;
    private AffineTransform fontMatrix;
    public static int readFlags;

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
    public static FontDictionary read(
            DecodeOptions options,
            Map map
            ) throws IOException {
        FontDictionary font = (FontDictionary) options.getCachedObject();

        if(font != null || FontDictionary.readFlags != 0)
            return font;

        int format = options.getEntry(strings[2]).getIntValue();

        AffineTransform fontMatrix;

        DecodeOptions matrixOptions = options.getEntry(strings[1]);
        if (matrixOptions != null) {
            float[] coords = new float[6];
            for (int n =0; n < coords.length; n++) {
                coords[n] = matrixOptions.getElement(n).getFloatValue();
            }
            fontMatrix = new AffineTransform(coords);
        } else {
            fontMatrix = new AffineTransform();
        }

        switch(format) {
            case 1:
                font = new Pattern();

                font.setFontMatrix(fontMatrix);

                font.readData(options, map);

                //cache the font
                options.setCachedObject(font);
                break;
            default:
                throw new DecodeException(strings[0]+format);
        }

        return font;
    }

    protected FontDictionary(int format) {
        this.format = format;
    }

    protected void setFontMatrix(AffineTransform fontMatrix) {
        this.fontMatrix = fontMatrix;
    }


    public AffineTransform getFontMatrix() {
        return fontMatrix;
    }

    protected abstract void readData(DecodeOptions options, Map extensions) throws IOException ;

    public abstract PaintBase transform (PaintBase paint);
}

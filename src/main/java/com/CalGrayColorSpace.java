/*
 * Single-component gray colour space that maps a gray level through a gamma curve scaled by a
 * white point, then converts the resulting XYZ triple with the shared sRGB space. The second
 * constructor fills the white point, black point and gamma from lookups in a DecodeOptions, and
 * toRGB reads those fields on every call. A nonzero PdfColorSpace.flags changes both steps:
 * construction sets only the gamma, and toRGB returns its input unchanged. The reverse conversions
 * return zero-filled arrays.
 */
package com;

import java.awt.color.ColorSpace;
import java.io.IOException;

public class CalGrayColorSpace extends ColorSpace {

	/**
	 * Defaults are a white point of 1,1,1, a black point of zero and a linear gamma, and they are
	 * kept whenever the matching lookup is absent.
	 */
	float[] whitePoint = new float[] {1,1,1};
	float[] blackPoint = new float[] {0,0,0};
	float gamma = 1;

	/** Space used to turn our XYZ values into output colours */
	static ColorSpace xyzSpace = ColorSpace.getInstance(ColorSpace.CS_sRGB);

	/** for CalGray, we have single component that we directly map to XYZ */
	public CalGrayColorSpace() {
		super(ColorSpace.TYPE_GRAY, 1);
	}

    /** constructor for CalGray, including the whitepoint
     * @throws IOException */
    public CalGrayColorSpace(final DecodeOptions options) throws IOException {
        super(ColorSpace.TYPE_GRAY, 1);
        final int flags = PdfColorSpace.flags;

        final DecodeOptions valueList = options.get(keys[2]);

        // with flags set, only the first lookup is read and used as the gamma
        DecodeOptions dp = valueList;

        // With flags set, the gamma comes from the same lookup that otherwise supplies the white
        // point.
        if (flags == 0) {
            if(valueList != null) {
                // Only the first three entries of the list are read.
                for(int ii=0;ii<3;ii++) {
                    whitePoint[ii]=valueList.get(ii).asFloat();
                }
            }

            final DecodeOptions valueList2 = options.get(keys[1]);

            if(valueList2 != null) {
                for(int ii=0;ii<3;ii++) {
                    blackPoint[ii]=valueList2.get(ii).asFloat();
                }
            }

            dp = options.get(keys[0]);
        }

        // A missing gamma lookup keeps the default of 1, so the curve stays linear.
        if(dp !=null) {
            gamma = dp.asFloat();
        }
    }

    @Override
    public int getNumComponents() {
        return 1;
    }

	@Override
    public float[] toRGB(final float[] colorValue) {

        try {
            if (PdfColorSpace.flags != 0) {
                return colorValue;
            }

            // Only one-component input goes through the gamma curve; any other length returns the
            // blackPoint array itself, not a copy.
            if(colorValue.length==1) {

                //scale the xyz values so we get expected output
                final float white = (float) Math.pow(colorValue[0], gamma);

                // For gray 0.5 with gamma 2.2 and the default white point, white is 0.5^2.2 ≈
                // 0.218, giving XYZ (0.218, 0.218, 0.218).
                final float[] xyz     = { whitePoint[0] * white, whitePoint[1] * white, whitePoint[2] * white };

                return xyzSpace.fromCIEXYZ(xyz);
            } else {
                return blackPoint;
            }
        } catch (final RuntimeException e) {
            throw e;
        }
    }

	@Override
    public float[] fromRGB(final float[] rgbvalue) {
		return new float[1];
	}

	@Override
    public float[] fromCIEXYZ(final float[] colorValue) {
		return new float[1];
	}

	@Override
    public float[] toCIEXYZ(final float[] colorValue) {
		return new float[3];
	}

	@Override
    public int getType() {
		return TYPE_GRAY;
	}

    /**
     * The constructor reads index 0 as gamma, index 1 as black point and index 2 as white point;
     * each key passes through decode once at class load.
     */
    private static final String[] keys=new String[]{decode(""),decode(""),decode("")};

    /** Reverses the character masking of the stored lookup keys */
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            // Character i is XORed with one of five masks chosen by i mod 5; XOR is its own
            // inverse, so applying the same masks again restores the input.
            switch (i % 5) {
                case 0:
                    mask = 123;
                    break;
                case 1:
                    mask = 107;
                    break;
                case 2:
                    mask = 88;
                    break;
                case 3:
                    mask = 89;
                    break;
                default:
                    mask = 112;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interning returns the canonical String instance for the result.
        return new String(chars).intern();
    }

}

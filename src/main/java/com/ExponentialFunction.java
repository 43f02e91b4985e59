/*
 * Evaluates an exponential interpolation function of one input. parse reads a required exponent
 * and two optional float arrays from the function's dictionary. evaluate then computes, for each
 * output index i, weight[i] + x^exponent * (scale[i] - weight[i]). Weights default to {0} and
 * scales to {1}, so with neither array the single output is just x^exponent. parse must run before
 * evaluate, because evaluate reads only the fields that parse sets.
 */
package com;

import java.io.IOException;

public class ExponentialFunction extends BaseFunction {

    public ExponentialFunction() {
        super(2);
    }

    @Override
    protected void parse(PdfObject stream) throws IOException {
        boolean flag = BaseFunction.flag;
        PdfObject weightBytes = stream.get("");
        PdfObject scaleBytes;
        {
            if (weightBytes == null) {
                // A missing exponent fails the parse, while the two arrays below may be absent and
                // keep their defaults.
                throw new ParseFailure(strings[2]);
            }

            setExponent(weightBytes.getFloat());

            scaleBytes = stream.get(strings[1]);
        }

        if (scaleBytes != null) {
            // No length is checked here; evaluate indexes this array by output index, so it needs
            // at least getOutputSize() entries.
            PdfObject[] tempScaleValues = scaleBytes.getArray();
            float[] scaleValues;
            scaleValues = new float[tempScaleValues.length];
            for (int i = 0; i < scaleValues.length; ++i) {
                scaleValues[i] = tempScaleValues[i].getFloat();
                if (flag) {
                    break;
                }
            }
            setWeights(scaleValues);
        }

        // This array fills the scales, under the same rule as the weights above.
        PdfObject offsetBytes = stream.get(strings[0]);
        if (offsetBytes != null) {
            PdfObject[] offsetValues = offsetBytes.getArray();
            float[] values = new float[offsetValues.length];

            for (int i = 0; i < values.length; ++i) {
                values[i] = offsetValues[i].getFloat();
                if (flag) {
                    break;
                }
            }

            setScales(values);
        }
    }

    @Override
    protected void evaluate(final float[] source, final int sourceIndex, final float[] destination, final int destinationIndex) {
        boolean flag = BaseFunction.flag;
        // Only the first input value is used, however many the source array holds.
        float input = source[sourceIndex];

        int i = 0;
        while (true) {
            if (i >= getOutputSize()) {
                break;
            }
            // With weight 0.2, scale 1.0, exponent 2 and input 0.5, this gives 0.2 + 0.25 * 0.8 =
            // 0.4; a negative input with a non-integer exponent makes Math.pow return NaN.
            destination[i + destinationIndex] = getWeight(i) + (float) (Math.pow(input, getExponent()) * (getScale(i) - getWeight(i)));
            if (flag) {
                break;
            }
            ++i;
        }
    }

    public float getExponent() {
        return exponent;
    }

    protected void setExponent(float value) {
        exponent = value;
    }

    public float getWeight(final int index) {
        return weights[index];
    }

    protected void setWeights(final float[] values) {
        weights = values;
    }

    public float getScale(final int index) {
        return scales[index];
    }

    protected void setScales(final float[] values) {
        scales = values;
    }

    private float exponent;
    /**
     * These defaults make the function run from 0 at input 0 to 1 at input 1 when the dictionary
     * omits both arrays.
     */
    private float[] weights = {0};
    private float[] scales = {1};
    private static final String[] strings;
    static {
        // Builds the key and message table once, at class load and before any parse, by XORing
        // each character with a key picked by its position modulo 5.
        String[] s = new String[3];
        String[] encoded = {"", "", ""};
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 83;
                        break;
                    case 1:
                        key = 77;
                        break;
                    case 2:
                        key = 17;
                        break;
                    case 3:
                        key = 77;
                        break;
                    default:
                        key = 53;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            s[n] = new String(chars).intern();
        }

        strings = s;
    }
}

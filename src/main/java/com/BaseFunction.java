package com;

import java.io.IOException;

/**
 * The base of the PDF functions (pdf-renderer's PDFFunction role): reads the domain and the range,
 * clips the inputs to the domain and the outputs to the range. The output count is the range's.
 */
public abstract class BaseFunction extends PdfFunction {
    public static boolean flag;

    private float[] domain;
    private float[] range;

    /** @param type the function type (2: exponential) */
    protected BaseFunction(int type) {
    }

    /** Reads the domain, the range, then the function's own entries. */
    void load(PdfObject object) throws IOException {
        domain = floats(object.get("Domain"));
        range = floats(object.get("Range"));
        parse(object);
    }

    private static float[] floats(PdfObject array) throws IOException {
        if (array == null) {
            return null;
        }
        PdfObject[] items = array.children();
        float[] values = new float[items.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = items[i].floatValue();
        }
        return values;
    }

    protected abstract void parse(PdfObject object) throws IOException;

    protected abstract void evaluate(float[] input, int inputIndex, float[] output, int outputIndex);

    public int getOutputSize() {
        return range == null ? 0 : range.length / 2;
    }

    @Override
    public int getNumComponents() {
        return domain.length / 2;
    }

    @Override
    public float[] toRgb(float[] input) {
        float[] in = input.clone();
        for (int i = 0; domain != null && i < in.length && 2 * i + 1 < domain.length; i++) {
            in[i] = Math.min(Math.max(in[i], domain[2 * i]), domain[2 * i + 1]);
        }
        float[] out = new float[getOutputSize()];
        evaluate(in, 0, out, 0);
        for (int i = 0; i < out.length; i++) {
            out[i] = Math.min(Math.max(out[i], range[2 * i]), range[2 * i + 1]);
        }
        return out;
    }
}

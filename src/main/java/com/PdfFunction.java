package com;

import java.io.IOException;

import com.sun.pdfview.function.PDFFunction;

/** A PDF function as a shading reads it. */
public abstract class PdfFunction extends ColorTransform {

    /** The function an object holds: the exponential type here, the others through pdf-renderer. */
    public static PdfFunction read(PdfObject object) throws IOException {
        if (object.get("FunctionType").intValue() == 2) {
            ExponentialFunction function = new ExponentialFunction();
            function.load(object);
            return function;
        }
        final PDFFunction function = PDFFunction.getFunction(object.object);
        return new PdfFunction() {
            @Override
            public int getNumComponents() {
                return function.getNumInputs();
            }

            @Override
            public float[] toRgb(float[] input) {
                return function.calculate(input);
            }
        };
    }
}

package com;

import java.io.IOException;
import java.nio.ByteBuffer;

import com.sun.pdfview.decode.Predictor;

/**
 * Shared by the JSON part (its opaque {@code flag}) and the PDF part, where it is the base of the
 * stream predictors.
 */
public abstract class Flags {
    public static int flag;
    public static int state;

    /**
     * The predictor that the decode parameters name (pdf-renderer reads them), or null for none;
     * a PNG predictor is set up with their colours, bits per component and columns.
     */
    public static Flags fromAttributes(PdfObject parms) throws IOException {
        Predictor named = Predictor.getPredictor(parms.object);
        if (named == null) {
            return null;
        }
        ImageFilter filter = new PngUnfilter();
        filter.setup(named.getColumns(), named.getColors(), named.getBitsPerComponent());
        return filter;
    }

    /** Undoes the prediction of the decoded data. */
    public abstract ByteBuffer apply(ByteBuffer data) throws IOException;
}

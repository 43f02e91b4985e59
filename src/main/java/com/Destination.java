package com;

import java.io.IOException;

import com.sun.pdfview.PDFDestination;

/** The destination of a go-to action, read by pdf-renderer's {@link PDFDestination}. */
public class Destination {
    private final PDFDestination destination;

    private Destination(PDFDestination destination) {
        this.destination = destination;
    }

    /** The destination an object names, looked up in the document's root where it is a name. */
    public static Destination create(DecodeOptions destination, DecodeOptions root) throws IOException {
        return new Destination(PDFDestination.getDestination(destination.object, root.object));
    }

    public PDFDestination getDestination() {
        return destination;
    }
}

package com;

import java.io.IOException;
import java.nio.ByteBuffer;

import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFPage;

/** A PDF document: pdf-renderer's {@link PDFFile} under the names the viewer and decoders call. */
public class PdfFile extends PDFFile {

    public PdfFile(ByteBuffer data) throws IOException {
        super(data);
    }

    public int pageCount() {
        return getNumPages();
    }

    /** Page n, counted from 1; with wait, once its content is parsed. Null past the last page. */
    public PdfPage page(int n, boolean wait) {
        PDFPage page = getPage(n, wait);
        return page == null ? null : new PdfPage(page);
    }
}

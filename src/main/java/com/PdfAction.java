package com;

import com.sun.pdfview.action.PDFAction;

/** An action of an outline entry (pdf-renderer's {@link PDFAction}). */
public class PdfAction extends PDFAction {
    public PdfAction(String type) {
        super(type);
    }
}

package com;

import java.awt.print.PrinterJob;

import com.sun.pdfview.PDFPrintPage;

/** The pages of a document for a printer job: pdf-renderer's {@link PDFPrintPage}, with its progress dialog. */
class PrintTask extends PDFPrintPage {

    PrintTask(PdfFile document) {
        super(document);
    }

    /** Shows the progress dialog of the job. */
    void execute(PrinterJob job) {
        show(job);
    }

    void finish() {
        hide();
    }
}

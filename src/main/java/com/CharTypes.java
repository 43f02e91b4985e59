package com;

import com.sun.pdfview.PDFFile;

/** The PDF white-space test of the ASCII85 decoder (pdf-renderer's). */
class CharTypes {
    static boolean isWhitespace(char c) {
        return PDFFile.isWhiteSpace(c);
    }
}

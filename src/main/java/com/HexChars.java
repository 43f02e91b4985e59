package com;

import com.sun.pdfview.PDFFile;

/** The white-space test of the Type 1 font parser (pdf-renderer's PDF one). */
class HexChars {
    static boolean isWhitespace(byte b) {
        return PDFFile.isWhiteSpace(b);
    }
}

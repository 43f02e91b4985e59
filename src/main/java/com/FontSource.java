package com;

import java.io.IOException;

import com.sun.pdfview.PDFObject;
import com.sun.pdfview.font.PDFFontDescriptor;

/** A font descriptor (pdf-renderer's {@link PDFFontDescriptor}) and its embedded TrueType file. */
public class FontSource extends PDFFontDescriptor {
    private PDFObject fontFile;

    public FontSource(PdfObject descriptor) throws IOException {
        super(descriptor.object);
    }

    /** Finds the embedded TrueType file. */
    public void prepare() {
        fontFile = getFontFile2();
    }

    /** The embedded TrueType file, once prepared; null when there is none. */
    public DecodeOptions getOptions() {
        return PdfObject.wrap(fontFile);
    }
}

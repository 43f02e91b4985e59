package com;

import java.io.IOException;
import java.util.Map;

/** A shading (pdf-renderer's PDFShader role): its colour space, its entries, the paint it fills with. */
public abstract class PaintDefinition {
    private PdfColorSpace colorSpace;

    /** @param type the shading type (2: axial) */
    protected PaintDefinition(int type) {
    }

    /** The shading an object holds; only the axial type is served. */
    public static PaintDefinition create(PdfObject object, Map resources) throws IOException {
        int type = object.get("ShadingType").intValue();
        if (type != 2) {
            throw new ParseFailure("Unsupported shading type: " + type);
        }
        PaintDefinition shading = new LinearGradient();
        shading.colorSpace = PdfColorSpace.create(object.get("ColorSpace"), resources);
        shading.read(object);
        return shading;
    }

    public PdfColorSpace getColorSpace() {
        return colorSpace;
    }

    public abstract void read(PdfObject object) throws IOException;

    public abstract PaintBase createHandle();
}

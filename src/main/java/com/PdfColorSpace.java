package com;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.io.IOException;
import java.util.Map;

import com.sun.pdfview.colorspace.PDFColorSpace;

/**
 * A PDF colour space (pdf-renderer's {@link PDFColorSpace} role): its component count and the
 * paint of a colour. The count and the conversion each go by two or three names; a subclass
 * overrides one of them.
 */
public class PdfColorSpace {
    public static int flags;
    public static int guardLevel;
    public static int flag;

    private final ColorSpace cs;

    public PdfColorSpace(ColorSpace cs) {
        this.cs = cs;
    }

    /**
     * The colour space an object names: CalGray, Lab, Indexed, Separation and DeviceN here, the
     * others through pdf-renderer.
     */
    public static PdfColorSpace create(DecodeOptions space, Map resources) throws IOException {
        DecodeOptions[] parts = space.children();
        String family = parts[0].getStringValue();
        if ("CalGray".equals(family)) {
            return new PdfColorSpace(new CalGrayColorSpace(parts[1]));
        }
        if ("Lab".equals(family)) {
            return new PdfColorSpace(new LabColorSpace(parts[1]));
        }
        if ("Indexed".equals(family)) {
            return new IndexedColorSpace(create(parts[1], resources), parts[2].intValue(), parts[3]);
        }
        if ("Separation".equals(family) || "DeviceN".equals(family)) {
            return new TransformingColorSpace(create(parts[2], resources), PdfFunction.read(parts[3]));
        }
        return new PdfColorSpace(PDFColorSpace.getColorSpace(space.object, resources).getColorSpace());
    }

    public int getNumComponents() {
        return cs != null ? cs.getNumComponents() : getChannelCount();
    }

    public int getChannelCount() {
        return getNumComponents();
    }

    public int getValue() {
        return getNumComponents();
    }

    /** The paint of the colour with these components. */
    public PaintBase toRgb(float[] components) {
        return cs != null ? PaintBase.fromPaint(new Color(ColorSpace.getInstance(ColorSpace.CS_sRGB),
                cs.toRGB(components), 1)) : toPaint(components);
    }

    public PaintBase toPaint(float[] components) {
        return toRgb(components);
    }

    public ColorSpace getBaseColorSpace() {
        return cs;
    }
}

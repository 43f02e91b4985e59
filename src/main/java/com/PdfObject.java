package com;

import java.io.IOException;
import java.util.Map;

import com.sun.pdfview.PDFObject;

/**
 * A PDF object: pdf-renderer's {@link PDFObject} under the names the filters, colour spaces,
 * functions and fonts call. {@link DecodeOptions} is the same object under the names other callers use.
 */
public class PdfObject {
    public static int counter;

    final PDFObject object;

    public PdfObject(PDFObject object) {
        this.object = object;
    }

    static DecodeOptions wrap(PDFObject object) {
        return object == null ? null : new DecodeOptions(object);
    }

    /** The dictionary entry under the key, or null. */
    public DecodeOptions get(String key) throws IOException {
        return wrap(object.getDictRef(key));
    }

    public DecodeOptions lookup(String key) throws IOException {
        return get(key);
    }

    /** The array element at the index; a non-array is an array of itself. */
    public DecodeOptions item(int index) throws IOException {
        return children()[index];
    }

    /** The array's elements; a non-array is an array of itself. */
    public DecodeOptions[] children() throws IOException {
        PDFObject[] items = object.getArray();
        DecodeOptions[] wrapped = new DecodeOptions[items.length];
        for (int i = 0; i < items.length; i++) {
            wrapped[i] = wrap(items[i]);
        }
        return wrapped;
    }

    public DecodeOptions[] getArray() throws IOException {
        return children();
    }

    public DecodeOptions[] toArray() throws IOException {
        return children();
    }

    public float floatValue() throws IOException {
        return object.getFloatValue();
    }

    public float getFloat() throws IOException {
        return floatValue();
    }

    public boolean booleanValue() throws IOException {
        return object.getBooleanValue();
    }

    public Map<String, PDFObject> getEntries() throws IOException {
        return object.getDictionary();
    }

    /** The object's type, one of the {@link PDFObject} constants. */
    public int getType() throws IOException {
        return object.getType();
    }

    public String getStringValue() throws IOException {
        return object.getStringValue();
    }

    /** The stream's data, its filters decoded. */
    public byte[] getData() throws IOException {
        return object.getStream();
    }

    @Override
    public String toString() {
        return object.toString();
    }
}

/*
 * Wraps a pdf-renderer PDFObject and gives it the several names its callers use. child, resolve,
 * getEntry and getOption all return get(key), while get(int) and getElement return item(index).
 * getIntValue, getTableData, asFloat and getFloatValue forward to intValue, getData and
 * floatValue. Every alias therefore shares one lookup and throws the same IOException as the
 * method it forwards to.
 */
package com;

import java.io.IOException;

import com.sun.pdfview.PDFObject;

/** A PDF object ({@link PdfObject}) under the names the decoders, patterns, fonts and outline actions call. */
public class DecodeOptions extends PdfObject {
    public static int readFlags;

    public DecodeOptions(PDFObject object) {
        super(object);
    }

    public DecodeOptions child(String key) throws IOException {
        return get(key);
    }

    public DecodeOptions resolve(String key) throws IOException {
        return get(key);
    }

    public DecodeOptions getEntry(String key) throws IOException {
        return get(key);
    }

    public DecodeOptions getOption(String key) throws IOException {
        return get(key);
    }

    public DecodeOptions get(int index) throws IOException {
        return item(index);
    }

    public DecodeOptions getElement(int index) throws IOException {
        return item(index);
    }

    public int intValue() throws IOException {
        return object.getIntValue();
    }

    public int getIntValue() throws IOException {
        return intValue();
    }

    public float asFloat() throws IOException {
        return floatValue();
    }

    public float getFloatValue() throws IOException {
        return floatValue();
    }

    public byte[] getTableData() throws IOException {
        return getData();
    }

    /**
     * This is the cache slot of the wrapped PDFObject: a value stored there by setCachedObject is
     * read back here for as long as that object keeps it.
     */
    public Object getCachedObject() throws IOException {
        return object.getCache();
    }

    public void setCachedObject(Object value) throws IOException {
        object.setCache(value);
    }
}

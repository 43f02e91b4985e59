package com;

import java.io.IOException;
import java.nio.ByteBuffer;

/** A stream predictor as its algorithm sees it: the row width, the colours and the bits per component. */
public abstract class ImageFilter extends Flags {
    private int width = 1;
    private int channels = 1;
    private int bitDepth = 8;

    /** @param algorithm the predictor family (pdf-renderer's numbering: 1 is PNG) */
    protected ImageFilter(int algorithm) {
    }

    void setup(int width, int channels, int bitDepth) {
        this.width = width;
        this.channels = channels;
        this.bitDepth = bitDepth;
    }

    public abstract ByteBuffer unfilter(ByteBuffer data) throws IOException;

    @Override
    public ByteBuffer apply(ByteBuffer data) throws IOException {
        return unfilter(data);
    }

    public int getWidth() {
        return width;
    }

    public int getChannels() {
        return channels;
    }

    public int getBitDepth() {
        return bitDepth;
    }
}

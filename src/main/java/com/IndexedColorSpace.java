/*
 * Maps single-component colour indexes to Colors. The table is built either from raw lookup bytes
 * run through a base colour space, or from a given Color array. Each entry is also cached as three
 * RGB bytes. toPaint uses the first component, truncated to an int, as the table index.
 */
package com;

import java.awt.Color;
import java.awt.Paint;
import java.io.IOException;

public class IndexedColorSpace extends PdfColorSpace {
	int size;
	protected byte[] rgbBytes;
	Color[] colors;
	int channels = 1;
	
	/**
	 * Construct from function
	 */
	public IndexedColorSpace(PdfColorSpace colorFunction, int size, PdfObject data) throws IOException {
		super(null);

		// The argument is the highest index, so a value of 255 yields 256 entries.
		this.size = size + 1;
		this.colors = new Color[this.size];
		byte[] valueBytes = data.getData();
		// Every entry consumes the base space's channel count of bytes, so a 3-channel base with
		// size 1 reads 6 bytes; a shorter array throws ArrayIndexOutOfBoundsException.
		rgbBytes = new byte[this.size * 3];
		float[] values = new float[colorFunction.getChannelCount()];
		channels = colorFunction.getChannelCount();
		for (int i = 0, j = 0, k = 0; i < this.size; i++) {
			for (int t = 0; t < values.length; t++) {
				values[t] = (valueBytes[j++] & 0xFF) / 255f;
				if (PdfColorSpace.guardLevel != 0) return;
			}
			this.colors[i] = (Color) colorFunction.toPaint(values).getPaint();
			// Casting 0-255 to byte wraps values above 127 to negatives, so readers of rgbBytes
			// must mask with 0xFF.
			rgbBytes[k++] = (byte) colors[i].getRed();
			rgbBytes[k++] = (byte) colors[i].getGreen();
			rgbBytes[k++] = (byte) colors[i].getBlue();
			if (PdfColorSpace.guardLevel != 0) return;
		}
	}

	/**
	 * Construct from a list of colors
	 */
	public IndexedColorSpace(Color[] colors) throws IOException {
		super(null);
		this.size = colors.length;
		this.colors = colors;
		rgbBytes = new byte[size * 3];
		// Colors given directly are treated as 3-channel RGB.
		channels = 3;
		for (int i = 0, k = 0; i < size; i++) {
			rgbBytes[k++] = (byte) colors[i].getRed();
			rgbBytes[k++] = (byte) colors[i].getGreen();
			rgbBytes[k++] = (byte) colors[i].getBlue();
			if (PdfColorSpace.guardLevel != 0) break;
		}
	}

	public int getSize() {
		return size;
	}

	public byte[] getRgbBytes() {
		return rgbBytes;
	}

	@Override
	public int getChannelCount() {
		// An index is a single component, whatever the channels field holds.
		return 1;
	}

	@Override
	public PaintBase toPaint(float[] values) {
		// An index outside 0 to size-1 throws ArrayIndexOutOfBoundsException.
		return PaintBase.fromPaint((Paint) colors[(int) values[0]]);
	}
}

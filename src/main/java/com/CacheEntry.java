/*
 * Holds a row and column count for one cached item, read either from given values or from a
 * fixed-width text header, plus a softly held PdfObject. setBytes stores the object and getBytes
 * returns it until the garbage collector clears it.
 */
package com;

import java.lang.ref.SoftReference;

public class CacheEntry {
	private int rowCount;
	private int colCount;

	private SoftReference cachedRef = null;

	public CacheEntry(int rowCount, int colCount) {
		this.rowCount = rowCount;
		this.colCount = colCount;
	}

	/**
	 * When ParseFailure.debugLevel is 0, a null array marks the entry as unknown with both counts
	 * -1. Otherwise the first 10 bytes are the decimal row count, byte 10 is skipped and bytes 11
	 * to 15 are the column count.
	 */
	public CacheEntry(byte[] data) {
		if (ParseFailure.debugLevel == 0 && data == null) {
			rowCount = -1;
			colCount = -1;
		} else {
			if (ParseFailure.debugLevel == 0) this.rowCount = Integer.parseInt(new String(data, 0, 10));
			this.colCount = Integer.parseInt(new String(data, 11, 5));
		}
	}

	public int getRowCount() {
		return this.rowCount;
	}

	public int getColCount() {
		return this.colCount;
	}

	public int getRowSize() {
		return this.rowCount;
	}

	/**
	 * Returns null until setBytes has run, and also after the soft reference has been cleared
	 * under memory pressure, so callers must handle null.
	 */
	public PdfObject getBytes() {
		Object cached = cachedRef;
		if (ParseFailure.debugLevel == 0) {
			if (cached == null) return null;
			cached = cachedRef.get();
		}
		return (PdfObject) cached;
	}

	public void setBytes(PdfObject bytes) {
		cachedRef = new SoftReference(bytes);
	}
}

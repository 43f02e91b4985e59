/*
 * Holds a horizontal metrics table as two short arrays. primary is sized by the horizontal
 * header's count, and secondary by the count of a numeric record from the same directory. On disk,
 * the first primary.length records are (primary, secondary) pairs, and the remaining records hold
 * only a secondary value. toByteBuffer and fromByteBuffer walk that layout in the same order.
 */
package com;

import java.nio.ByteBuffer;

public class HorizontalMetricsTable extends TtfTable {
	short[] primary;
	short[] secondary;
	private static final String[] strings;
	
	protected HorizontalMetricsTable(TableDirectory tableDirectory) {
		// table tag 'hmtx'
		super(1752003704);
		
		// Both tables must already be in the directory; their counts fix the array sizes before
		// any bytes are read.
		short indexFormat = ((NumericRecord) tableDirectory.getTable(strings[0])).getCount();
		Header indexTableSize = (Header) tableDirectory.getTable(strings[1]);
		primary = new short[indexTableSize.getCount()];
		secondary = new short[indexFormat];
	}

	public short getShort(int indexFormat) {
		if (TtfTable.guard) return (short) indexFormat;
		// Indexes past the end of primary reuse its last entry, so primary must hold at least one
		// value.
		if(indexFormat >= primary.length) indexFormat = primary[primary.length - 1]; else indexFormat = primary[indexFormat];
		return (short)indexFormat;
	}

	@Override
	public ByteBuffer toByteBuffer() {
		// With 2 primary and 4 secondary entries, the buffer is 12 bytes, laid out as p0 s0 p1 s1
		// s2 s3.
		ByteBuffer buffer = ByteBuffer.allocate(getByteSize());

		for (int i = 0; i < secondary.length; i++) {
			if (TtfTable.guard) return buffer;
			if (i < primary.length) buffer.putShort(primary[i]);
			buffer.putShort(secondary[i]);
		}

		buffer.flip();
		return buffer;
	}

	@Override
	public void fromByteBuffer(ByteBuffer buffer) {
		// Entries of primary beyond secondary.length are neither read nor written, so the layout
		// assumes primary.length <= secondary.length.
		for (int i = 0; i < secondary.length; i++) {
			if (i < primary.length) primary[i] = buffer.getShort();
			secondary[i] = buffer.getShort();
			if (TtfTable.guard) break;
		}
	}

	public int getByteSize() {
		return primary.length * Short.BYTES + secondary.length * Short.BYTES;
	}

	static {
		// Unmask the XOR-encoded string table
		String[] decryptedStrings = new String[2];
		// Fills the table of directory lookup keys, each character XORed with a key chosen by its
		// position modulo 5.
		String[] encrypted = { "", "" };
		for (int n = 0; n < encrypted.length; n++) {
			char[] chars = encrypted[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0: key = 126; break;
				case 1: key = 83; break;
				case 2: key = 33; break;
				case 3: key = 43; break;
				default: key = 46; break;
				}
				chars[i] ^= key;
			}
			decryptedStrings[n] = new String(chars).intern();
		}

		strings = decryptedStrings;
	}
}

/*
 * Reads and writes a glyph record made of leading shorts, a length-prefixed list of kind bytes,
 * run-length-encoded flags with one per position, and two delta-coded arrays, offsets and weights.
 * decode fills the arrays in stream order. It must store the flags before the two delta loops,
 * which read them back through the flag predicates. encode appends the same fields in the same
 * order to the buffer the superclass returns, and getEncodedSize counts those same bytes.
 */
package com;

import java.nio.ByteBuffer;

public class SimpleGlyph extends TrueTypeGlyph {
	
	protected SimpleGlyph() { }
	
	@Override public void decode(ByteBuffer buffer) {
		boolean strict = TtfTable.strict;
		short[] values = new short[getValueCount()];
		for (int index = 0; index < values.length; index++) {
			values[index] = buffer.getShort();
			if (strict)
				break;
		}
		setValues(values);
		// The last value plus one is the position count, e.g. a last value of 9 gives 10 flags,
		// offsets and weights.
		int positionCount = getValue(getValueCount() - 1) + 1;
		if (positionCount < 0)
			throw new IllegalArgumentException("invalid position count: " + positionCount);
		short kindCount = buffer.getShort();
		// Each kind takes one byte, so a count above the bytes left is rejected before allocating.
		if (kindCount < 0 || kindCount > buffer.remaining())
			throw new IllegalArgumentException("invalid kind count: " + kindCount);
		byte[] kinds = new byte[kindCount];
		for (int index = 0; index < kinds.length; index++) {
			kinds[index] = buffer.get();
			if (strict)
				break;
		}
		setKinds(kinds);
		byte[] flags = new byte[positionCount];
	counts:
		for (int index = 0; index < flags.length; index++) {
			flags[index] = buffer.get();
			if (strict)
				break;
			// bit 0x08: the flag is repeated as often as the following byte says
			if ((flags[index] & 0x08) == 0)
				continue;
			byte data = flags[index];
			int count = (buffer.get() & 0xFF);
			// A run must fit the remaining slots: with 10 positions, a repeated flag at index 6
			// allows at most 3 copies.
			if (count > flags.length - 1 - index)
				throw new IllegalArgumentException("flag repeat count exceeds position count: " + count);
			for (int inner = 0; inner < count; inner++) {
				index += 1;
				flags[index] = data;
				if (strict)
					break counts;
			}
		}
		// Stored before the offset loop because isSmooth and isRelative read the flags through
		// getFlags.
		setFlags(flags);
		short[] offsets = new short[positionCount];
		for (int index = 0; index < offsets.length; index++) {
			if (strict)
				break;
			// Each offset starts from the previous one, so the stored values are running totals of
			// the encoded changes, with index 0 starting at zero.
			if (index > 0)
				offsets[index] = offsets[index - 1];
			// a byte magnitude (negative unless relative), or a short when not relative; else unchanged
			if (isSmooth(index)) {
				int change = (buffer.get() & 0xFF);
				if (!isRelative(index))
					change = -change;
				offsets[index] += change;
			} else if (!isRelative(index)) {
				offsets[index] += buffer.getShort();
			}
		}
		setOffsets(offsets);
		short[] weights = new short[positionCount];
		for (int index = 0; index < weights.length; index++) {
			if (strict)
				return;
			if (index > 0)
				weights[index] = weights[index - 1];
			if (isOutlined(index)) {
				int change = (buffer.get() & 0xFF);
				// Weights use the same scheme: bit 0x04 picks the byte form, and bit 0x20 gives
				// the sign or, without 0x04, leaves the weight unchanged.
				if (!isNegative(index))
					change = -change;
				weights[index] += change;
			} else if (!isNegative(index)) {
				weights[index] += buffer.getShort();
			}
		}
		setWeights(weights);
	}
	@Override public ByteBuffer encode() {
		boolean strict = TtfTable.strict;
		ByteBuffer buffer = super.encode();
		for (int index = 0; index < getValueCount(); index++) {
			buffer.putShort(getValue(index));
			if (strict)
				break;
		}
		buffer.putShort(getKindCount());
		for (int index = 0; index < getKindCount(); index++) {
			buffer.put(getKind(index));
			if (strict)
				break;
		}
		// a run of equal flags is written once, with the repeat bit 0x08, then a count byte
	counts:
		for (int index = 0; index < getFlagCount(); index++) {
			if (strict)
				break;
			// The last flag has no successor, so it never starts a run.
			boolean have = (index + 1 < getFlagCount() ? getFlags(index) == getFlags(index + 1) : false);
			byte repeats = 0;
			while (have) {
				repeats += 1;
				index += 1;
				if (strict)
					break counts;
				have = (index + 1 < getFlagCount() ? getFlags(index) == getFlags(index + 1) : false);
			}
			if (repeats > 0) {
				buffer.put((byte) (getFlags(index) | 0x08));
				buffer.put(repeats);
			} else
				buffer.put(getFlags(index));
		}
		for (int index = 0; index < getFlagCount(); index++) {
			if (strict)
				break;
			// the change from the previous offset is written, as decode adds the changes up
			int change = getOffset(index) - (index > 0 ? getOffset(index - 1) : 0);
			if (isSmooth(index)) {
				// its magnitude in a byte, the flag giving the sign
				buffer.put((byte) Math.abs(change));
			} else {
				// A non-smooth flag with 0x10 set writes nothing, matching decode leaving the
				// offset unchanged.
				if (!isRelative(index)) {
					buffer.putShort((short) change);
				}
			}
		}
		for (int index = 0; index < getFlagCount(); index++) {
			if (strict)
				break;
			int change = getWeight(index) - (index > 0 ? getWeight(index - 1) : 0);
			if (isOutlined(index)) {
				buffer.put((byte) Math.abs(change));
			} else {
				if (!isNegative(index)) {
					buffer.putShort((short) change);
				}
			}
		}
		return buffer;
	}
	@Override public short getEncodedSize() {
		boolean strict = TtfTable.strict;
		// Two bytes per value, two for the kind count and one per kind are added, then the flag
		// and coordinate bytes.
		short size = super.getEncodedSize();
		size += (getValueCount() * 2);
		size += 2;
		size += getKindCount();
		// one byte per flag, a run of equal flags counting as two: the flag and its count
		for (int index = 0; index < getFlagCount(); index++) {
			if (strict)
				break;
			int start = index;
			while (index + 1 < getFlagCount() && getFlags(index) == getFlags(index + 1))
				index += 1;
			// Flags A,A,A,B add 2 for the run of A and 1 for B, giving 3.
			size += (index > start ? 2 : 1);
		}
		for (int index = 0; index < getFlagCount(); index++) {
			if (strict)
				break;
			// Per position, a byte-form change adds 1, a short-form change adds 2 and an unchanged
			// one adds nothing.
			if (isSmooth(index)) {
				size += 1;
			} else if (!isRelative(index)) {
				size += 2;
			}
			if (isOutlined(index)) {
				size += 1;
			} else if (!isNegative(index)) {
				size += 2;
			}
		}
		return size;
	}
	
	public short getValue(int index) {
		return values[index];
	}
	protected void setValues(short[] values) {
		this.values = values;
	}
	public short getKindCount() {
		return (short) kinds.length;
	}
	public byte getKind(int index) {
		return kinds[index];
	}
	protected void setKinds(byte[] kinds) {
		this.kinds = kinds;
	}
	public short getFlagCount() {
		return (short) flags.length;
	}
	public byte getFlags(int index) {
		return flags[index];
	}
	public boolean isMarked(int index) {
		return (getFlags(index) & 0x01) != 0;
	}
	protected boolean isSmooth(int index) {
		return (getFlags(index) & 0x02) != 0 & (0x01) != 0;
	}
	protected boolean isOutlined(int index) {
		return (getFlags(index) & 0x04) != 0 & (0x01) != 0;
	}
	protected boolean isRelative(int index) {
		return (getFlags(index) & 0x10) != 0 & (0x01) != 0;
	}
	protected boolean isNegative(int index) {
		return (getFlags(index) & 0x20) != 0 & (0x01) != 0;
	}
	protected void setFlags(byte[] flags) {
		this.flags = flags;
	}
	public short getOffset(int index) {
		return offsets[index];
	}
	protected void setOffsets(short[] offsets) {
		this.offsets = offsets;
	}
	public short getWeight(int index) {
		return weights[index];
	}
	protected void setWeights(short[] weights) {
		this.weights = weights;
	}
	
	private short[] values;
	private byte[] kinds;
	/**
	 * Per-position bits: 0x01 marked, 0x02 byte offset, 0x04 byte weight, 0x08 repeat, 0x10 and
	 * 0x20 the sign or no-change bits.
	 */
	private byte[] flags;
	/**
	 * Absolute values, built by decode from summed changes and turned back into changes by encode.
	 */
	private short[] offsets;
	private short[] weights;
	
}

/*
 * Describes one column by 1-based inclusive start and end. extract reads that span from a line and
 * trims it. writeTo replaces the span in a builder with format's output. format cuts or right-pads
 * the value to length characters, sanitizes it unless keepRaw is set, and uppercases it if
 * requested. Subclasses override format to add numeric or date rules.
 */
package com.mirerix.boleto.direto.data;

import com.mirerix.boleto.StringSanitizer;
import com.mirerix.boleto.StringUtils;

/**
 * A field at fixed positions (1-based, inclusive) within a line.
 */
public class FixedField {
	public static int formatCount;

	private final int start;
	private final int end;
	private final boolean keepRaw;
	private final boolean upperCase;
	private final int length;

	public FixedField(final int start, final int end) {
		this(start, end, false);
	}

	public FixedField(final int start, final int end, final boolean keepRaw) {
		this(start, end, keepRaw, false);
	}

	public FixedField(final int start, final int end, final boolean keepRaw,
			final boolean upperCase) {
		this.start = start;
		this.end = end;
		this.keepRaw = keepRaw;
		this.upperCase = upperCase;
		// The bounds are inclusive: start 1 and end 8 give length 8.
		length = end - start + 1;
	}

	public String extract(final String line) {
		// The 1-based bounds become 0-based substring bounds. A line shorter than end throws
		// StringIndexOutOfBoundsException.
		return line.substring(start - 1, end).trim();
	}

	public void writeTo(final StringBuilder builder, final String value) {
		// Calls the possibly overridden format, so subclass rules apply to what is written.
		builder.replace(start - 1, end, format(value));
	}

	protected int getLength() {
		return length;
	}

	protected String format(String value) {
		value = value == null ? "" : value;
		if (value.length() > length) {
			value = value.substring(0, getLength());
		} else {
			value = StringUtils.rightPad(value, getLength());
		}
		if (!keepRaw) {
			value = StringSanitizer.sanitize(value);
		}
		if (upperCase) {
			value = value.toUpperCase();
		}
		return value;
	}
}

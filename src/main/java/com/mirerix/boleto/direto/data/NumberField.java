package com.mirerix.boleto.direto.data;

import com.mirerix.boleto.StringUtils;

/**
 * This class represents a field in a file that can be represented by an integer number
 */
public class NumberField extends FixedField {
	protected boolean blankIfEmpty;

	public NumberField(final int start, final int end) {
		this(start, end, false);
	}

	public NumberField(final int start, final int end, final boolean blankIfEmpty) {
		super(start, end);
		this.blankIfEmpty = blankIfEmpty;
	}

	public int parseNumber(final String line) {
		final String value = extract(line);
		return Integer.parseInt(value);
	}

	public String extractValue(final String line) {
		return extract(line);
	}

	@Override
	protected String format(final String value) {
		if (blankIfEmpty) {
			if (StringUtils.isEmpty(value)) {
				// return blanks instead of zero padding
				return super.format("");
			}
		}
		return super.format(StringUtils.padWithZeros(getLength(), value == null ? "" : value));
	}
}

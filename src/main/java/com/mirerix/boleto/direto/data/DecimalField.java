/*
 * Fixed-position amount with implied decimals. parseDecimal strips separators and moves the point
 * left by decimals. formatDouble writes a double as digits with that many implied decimal places.
 * sum adds several such fields read from one line.
 */
package com.mirerix.boleto.direto.data;

import com.mirerix.boleto.StringUtils;
import com.mirerix.boleto.BoletoCheckDigits;

import java.math.BigDecimal;

/**
 * This class represents a field in a file that can be represented by a decimal number
 */
public class DecimalField extends NumberField {
	private int decimals;

	public DecimalField(final int start, final int end, final int decimals,
			final boolean blankIfEmpty) {
		super(start, end);
		this.decimals = decimals;
		// blankIfEmpty is the inherited NumberField flag; it is set after super(start, end), which
		// leaves it false.
		this.blankIfEmpty = blankIfEmpty;
	}

	public DecimalField(final int start, final int end) {
		this(start, end, 2, false);
	}

	public DecimalField(final int start, final int end, final int decimals) {
		this(start, end, decimals, false);
	}

	public DecimalField(final int start, final int end, final boolean blankIfEmpty) {
		this(start, end, 2, blankIfEmpty);
	}

	public BigDecimal parseDecimal(final String line) {
		final String value = extract(line).replace(",", "").replace(".", "");
		// Both separators are dropped, so only decimals fixes the scale. With 2 decimals,
		// "1.234,56" becomes 123456 and then 1234.56. Empty text gives null.
		return StringUtils.isEmpty(value) ? null : new BigDecimal(value).movePointLeft(decimals);
	}

	public String formatDouble(final double value) {
		if (blankIfEmpty && value == 0) {
			return super.format("");
		}
		double tmpValue = value;
		if (decimals < 2) {
			// For decimals below 2, the value is divided by 10^(2 - decimals). For example,
			// decimals 1 divides by 10.
			tmpValue = value / Math.pow(10, 2 - decimals);
		}
		final StringBuilder doubleValue = new StringBuilder();
		// For decimals above 2, decimals - 2 zeros are appended; for example, decimals 4 adds two
		// zeros. The result then goes through NumberField.format for padding.
		doubleValue.append(StringUtils.getDigits(BoletoCheckDigits.formatAmount(tmpValue))).append(
				decimals > 2 ? StringUtils.padWithZeros(decimals - 2, 0L) : "");
		return super.format(doubleValue.toString());
	}

	public static BigDecimal sum(final String line, final DecimalField... values) {
		BigDecimal result = BigDecimal.ZERO;
		for (final DecimalField value : values) {
			final BigDecimal parsed = value.parseDecimal(line);
			// A field with empty text adds nothing, so a line with every field empty sums to zero.
			result = parsed == null ? result : result.add(parsed);
		}
		return result;
	}
}

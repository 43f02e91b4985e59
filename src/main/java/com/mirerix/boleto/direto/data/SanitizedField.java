/*
 * Reduces a value to StringUtils.getDigits output, then applies NumberField's zero-padded
 * formatting.
 */
package com.mirerix.boleto.direto.data;

import com.mirerix.boleto.StringUtils;

public class SanitizedField extends NumberField {
	public SanitizedField(final int start, final int end) {
		super(start, end);
	}

	@Override
	public String format(final String value) {
		return super.format(StringUtils.getDigits(value));
	}

}

package com.mirerix.boleto;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Text helpers of the boleto code, on top of commons-lang3.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

	public static boolean controlFlag;

	public static String padWithZeros(final int length, final String value) {
		return leftPad(value, length, '0');
	}

	public static String padWithZeros(final int length, final long value) {
		return padWithZeros(length, String.valueOf(value));
	}

	public static String insert(final String text, final char c, final int index) {
		return text.substring(0, index) + c + text.substring(index);
	}

	/**
	 * Accepts one to {@code max} digits and returns them.
	 */
	public static String validateLength(final String label, final String value, final int max) {
		return validateLength(label, value, 1, max);
	}

	/**
	 * Accepts {@code min} to {@code max} digits and returns them.
	 */
	public static String validateLength(final String label, final String value, final int min, final int max) {
		Validation.check(value != null && value.length() >= min && value.length() <= max
				&& (value.isEmpty() || isNumeric(value)), "%s inválido: %s", label, value);
		return value;
	}

	/** The text with its runs of white space made one space and trimmed; null gives "". */
	public static String normalize(final String text) {
		return normalizeSpace(defaultString(text));
	}

	public static void validateOption(final String label, final String value, final String[] options) {
		Validation.check(ArrayUtils.contains(options, value), "%s inválido: %s", label, value);
	}
}

/*
 * Date column at fixed positions. parseCalendar trims the column text and parses it with
 * DateParser using the field's pattern. formatCalendar renders a Calendar with SimpleDateFormat
 * under that same pattern. A null calendar is written as padded blanks when blankIfNull is set and
 * as zeros otherwise.
 */
package com.mirerix.boleto.direto.data;

import com.mirerix.boleto.StringUtils;
import com.mirerix.boleto.DateParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * This class represents a field in a file that is composed of date
 */
public class DateField extends FixedField {
	private String pattern;
	private boolean blankIfNull;
	private static final String strings = decode("");

	/**
	 * Uses the class's default pattern and writes zeros for a null date.
	 */
	public DateField(final int start, final int end) {
		this(start, end, strings);
	}

	public DateField(final int start, final int end, final boolean blankIfNull) {
		this(start, end, strings, blankIfNull);
	}

	public DateField(final int start, final int end, final String pattern) {
		this(start, end, pattern, false);
	}

	public DateField(final int start, final int end, final String pattern,
			final boolean blankIfNull) {
		super(start, end);
		this.pattern = pattern;
		this.blankIfNull = blankIfNull;
	}

	public Calendar parseCalendar(final String line) {
		final String dateString = extract(line);
		// Blank text, as StringUtils.isBlank judges it, returns null before any parsing.
		if (StringUtils.isBlank(dateString)) {
			return null;
		}
		// Calendar.getInstance uses the default time zone and locale; setTime then overwrites only
		// the instant.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(DateParser.parse(pattern, dateString));
		return calendar;
	}

	public String formatCalendar(final Calendar calendar) {
		if (blankIfNull) {
			if (calendar == null) {
				// Passes an empty value through FixedField.format, which pads it to the field's
				// length.
				return super.format("");
			}
		}
		if (calendar == null) {
			// The width comes from pattern.length(), not from the field's length. For example, an
			// eight-character pattern gives eight zeros whatever start and end are.
			return StringUtils.padWithZeros(pattern.length(), 0L);
		}
		// A new SimpleDateFormat is made on each call, and the result goes straight back without
		// FixedField's padding or truncation.
		return new SimpleDateFormat(pattern).format(calendar.getTime());
	}

	// XOR-decodes an obfuscated string literal
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 98;
				break;
			case 1:
				key = 46;
				break;
			case 2:
				key = 106;
				break;
			case 3:
				key = 28;
				break;
			default:
				key = 46;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}

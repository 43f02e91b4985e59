/*
 * Checks the fixed-width field types that write values into positional text records and read them
 * back. Columns are 1-based and inclusive. Each field pads or cuts its value to its width. Blank
 * columns, the optional flag that writes spaces for empty values, and failing parses are also
 * covered.
 */
package com.mirerix.boleto.direto.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

import com.DateParseException;

class FieldsTest {

	@Test
	void fieldsFormatIntoAndExtractFromARecord() {
		// The record is 40 spaces, and the fields cover columns 1-36, so the last four stay blank.
		final StringBuilder record = new StringBuilder(String.format("%40s", ""));
		final DecimalField decimal = new DecimalField(19, 28);
		final DateField date = new DateField(29, 36, "ddMMyyyy");
		// "abcdefg" is cut to the five columns 1-5, giving "abcde".
		new FixedField(1, 5).writeTo(record, "abcdefg");
		// Numbers are zero-padded on the left: 42 becomes "00042".
		new NumberField(6, 10).writeTo(record, "42");
		// The hyphen is stripped, so "01310-100" fills exactly the eight columns as "01310100".
		new SanitizedField(11, 18).writeTo(record, "01310-100");
		// Two implied decimal places by default: 12.5 becomes 1250, padded to ten columns as
		// "0000001250".
		decimal.writeTo(record, decimal.formatDouble(12.5));
		date.writeTo(record, date.formatCalendar(new GregorianCalendar(2030, Calendar.JANUARY, 10)));
		assertEquals("abcde" + "00042" + "01310100" + "0000001250" + "10012030    ", record.toString());

		final String line = record.toString();
		assertEquals("abcde", new FixedField(1, 5).extract(line));
		assertEquals(42, new NumberField(6, 10).parseNumber(line));
		// Reading restores scale 2, and BigDecimal.equals compares scale, so the expected value is
		// "12.50", not "12.5".
		assertEquals(new BigDecimal("12.50"), decimal.parseDecimal(line));
		assertEquals(new GregorianCalendar(2030, Calendar.JANUARY, 10).getTime(), date.parseCalendar(line).getTime());
	}

	@Test
	void decimalPlacesScaleTheAmount() {
		// The third argument sets the decimal places: 1.5 with 3 gives "1500", and with 1 gives
		// 15, padded to "0015".
		assertEquals("1500", new DecimalField(1, 4, 3).formatDouble(1.5));
		assertEquals("0015", new DecimalField(1, 4, 1).formatDouble(1.5));
		assertEquals(new BigDecimal("1.500"), new DecimalField(1, 4, 3).parseDecimal("1500"));
		assertEquals(new BigDecimal("1.5"), new DecimalField(1, 4, 1).parseDecimal("0015"));
	}

	@Test
	void blankValues() {
		final String blank = String.format("%10s", "");
		// An all-blank decimal field reads as null, not zero.
		assertNull(new DecimalField(1, 10).parseDecimal(blank));
		// The sum skips the blank second field: 12.50 + nothing = 12.50.
		assertEquals(new BigDecimal("12.50"), DecimalField.sum("0000001250" + blank, new DecimalField(1, 10), new DecimalField(11, 20)));
		assertNull(new DateField(1, 8, "ddMMyyyy").parseCalendar(blank));
		final StringBuilder number = new StringBuilder("12345");
		// With the true flag, an empty value writes spaces over the old "12345" instead of zeros.
		new NumberField(1, 5, true).writeTo(number, "");
		assertEquals("     ", number.toString());
		assertEquals("      ", new DateField(1, 6, true).formatCalendar(null));
		// Zero is also written as blanks when the flag is set.
		assertEquals("          ", new DecimalField(1, 10, true).formatDouble(0));
	}

	@Test
	void badDatesAndNumbersAreRefused() {
		assertThrows(DateParseException.class, () -> new DateField(1, 8, "ddMMyyyy").parseCalendar("31x22030"));
		// 31 February 2025 does not exist, and it is refused, not rolled over into March.
		assertThrows(DateParseException.class, () -> new DateField(1, 8, "ddMMyyyy").parseCalendar("31022025"));
		// A bad number surfaces as the plain NumberFormatException.
		assertThrows(NumberFormatException.class, () -> new NumberField(1, 2).parseNumber("4x"));
	}
}

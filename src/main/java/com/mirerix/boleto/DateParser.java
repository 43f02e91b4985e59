/*
 * Parses and formats day/month/year dates and works out the due-date factor. Each call builds its
 * own SimpleDateFormat, since one instance must not be used by several threads at once.
 */
package com.mirerix.boleto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

import com.DateParseException;

/**
 * Dates of the boleto, written day/month/year.
 */
public final class DateParser {

	private static final String PATTERN = "dd/MM/yyyy";

	private static final LocalDate FACTOR_BASE = LocalDate.of(1997, 10, 7);

	public static Date parse(final String text) throws ParseException {
		final SimpleDateFormat format = new SimpleDateFormat(PATTERN);
		// Strict parsing refuses 31/02/2024 instead of rolling it over into March.
		format.setLenient(false);
		return format.parse(text);
	}

	public static Date parse(final String pattern, final String text) {
		try {
			final SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setLenient(false);
			return format.parse(text);
		} catch (final ParseException e) {
			throw new DateParseException(e);
		}
	}

	public static String format(final Calendar date) {
		return date == null ? null : new SimpleDateFormat(PATTERN).format(date.getTime());
	}

	/**
	 * Days from 07/10/1997 to the due date; after 9999 the count starts again at 1000.
	 */
	public static int dueDateFactor(final Calendar date) {
		// Calendar months count from 0, hence the +1 for LocalDate.
		final long days = ChronoUnit.DAYS.between(FACTOR_BASE, LocalDate.of(date.get(Calendar.YEAR),
				date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)));
		// Counts up to 9999 are used as they are. Example: 10000 days gives 1000, 18999 gives
		// 9999, and 19000 wraps back to 1000.
		return (int) (days > 9999 ? (days - 10000) % 9000 + 1000 : days);
	}

	public static Date today() {
		return DateUtils.truncate(new Date(), Calendar.DATE);
	}

	/**
	 * True only when date falls strictly after end plus days, so a date exactly at that limit
	 * gives false.
	 */
	public static boolean exceedsDays(final Date date, final Date end, final int days) {
		return date.after(DateUtils.addDays(end, days));
	}
}

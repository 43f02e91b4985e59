/*
 * Builds a CNAB 400 remessa. format asks the subclass for a header from the first boleto, a detail
 * for each boleto, and a trailer from the last boleto with the summed value. Each result is cut
 * into 400-character records, and positions 395-400 get the running record number. Subclasses fill
 * blank records through the appendField overloads.
 */
package com.mirerix.boleto.direto.data.output;

import com.mirerix.boleto.Boleto;
import com.mirerix.boleto.StringUtils;
import com.mirerix.boleto.direto.data.DateField;
import com.mirerix.boleto.direto.data.DecimalField;
import com.mirerix.boleto.direto.data.FixedField;
import com.mirerix.boleto.direto.data.NumberField;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Writes the records of a CNAB 400 remessa: a header, the details of each boleto and a trailer.
 */
public abstract class OutputRecordBuilder {

	private static final int RECORD_LENGTH = 400;

	private static final FixedField SEQUENCE_FIELD = new NumberField(395, 400);

	protected abstract StringBuilder formatHeader(Boleto boleto, int sequencial);

	protected abstract StringBuilder formatDetail(Boleto boleto, long sequencial);

	protected abstract StringBuilder formatTrailer(Boleto boleto, long sequencial, BigDecimal valorTotal);

	/**
	 * Writes the remessa of the boletos, one record of 400 characters a line, numbered from 1.
	 */
	public List<String> format(final List<? extends Boleto> boletos) {
		final List<String> records = new ArrayList<String>();
		BigDecimal total = BigDecimal.ZERO;
		// An empty list throws IndexOutOfBoundsException here, so at least one boleto is required.
		addRecords(records, formatHeader(boletos.get(0), 1));
		for (final Boleto boleto : boletos) {
			// The number passed is the one the first record of this detail will get. For example,
			// an 800-character detail after the header takes numbers 2 and 3, and the next detail
			// gets 4.
			addRecords(records, formatDetail(boleto, records.size() + 1));
			// BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 is added as 0.1
			// rather than as its binary expansion.
			total = total.add(BigDecimal.valueOf(boleto.getValor()));
		}
		addRecords(records, formatTrailer(boletos.get(boletos.size() - 1), records.size() + 1, total));
		return records;
	}

	// a formatter may give several records in one builder
	private static void addRecords(final List<String> records, final StringBuilder builder) {
		// If the builder's length is not a multiple of 400, substring throws on the last part. An
		// empty builder adds no record.
		for (int start = 0; start < builder.length(); start += RECORD_LENGTH) {
			final StringBuilder record = new StringBuilder(builder.substring(start, start + RECORD_LENGTH));
			SEQUENCE_FIELD.writeTo(record, String.valueOf(records.size() + 1));
			records.add(record.toString());
		}
	}

	/**
	 * A blank record, for its fields to be written in place.
	 */
	protected StringBuilder createBuilder() {
		return new StringBuilder(StringUtils.repeat(' ', RECORD_LENGTH));
	}

	protected void appendField(final StringBuilder builder, final String value, final FixedField field) {
		field.writeTo(builder, value);
	}

	protected void appendField(final StringBuilder builder, final long value, final FixedField field) {
		appendField(builder, String.valueOf(value), field);
	}

	protected void appendField(final StringBuilder builder, final Calendar value, final DateField field) {
		appendField(builder, field.formatCalendar(value), field);
	}

	protected void appendField(final StringBuilder builder, final double value, final DecimalField field) {
		appendField(builder, field.formatDouble(value), field);
	}

	protected void appendEmptyField(final StringBuilder builder, final FixedField field) {
		appendField(builder, "", field);
	}
}

package com.mirerix.boleto;

import com.mirerix.boleto.direto.data.DecimalField;
import com.mirerix.boleto.direto.data.FixedField;

/**
 * Base of the record writers: writes values into the fields of a CNAB 240 record.
 */
public class BoletoBase {

	private static final int RECORD_LENGTH = 240;

	protected static int CHECKER;

	public String getText() {
		return "";
	}

	public static String getCode(final String text, final Boleto boleto) {
		return text;
	}

	/**
	 * Writes the record of the boleto, numbered in the lote of the context.
	 */
	public String write(final Boleto boleto, final WriterContext context) {
		final StringBuilder builder = new StringBuilder(StringUtils.repeat(' ', RECORD_LENGTH));
		render(builder, boleto, context);
		return builder.toString();
	}

	/**
	 * Writes the fields of this record; the base has none.
	 */
	protected void render(final StringBuilder builder, final Boleto boleto, final WriterContext context) {
	}

	protected void writeField(final StringBuilder builder, final String value, final FixedField field) {
		field.writeTo(builder, value);
	}

	protected void writeField(final StringBuilder builder, final long value, final FixedField field) {
		writeField(builder, String.valueOf(value), field);
	}

	protected void writeDecimal(final StringBuilder builder, final double value, final DecimalField field) {
		writeField(builder, field.formatDouble(value), field);
	}
}

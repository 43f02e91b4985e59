package com.mirerix.boleto;

import com.mirerix.boleto.direto.data.FixedField;

/**
 * Base of the record writers: writes values into the fields of a record.
 */
public class BoletoBase {

	protected static int CHECKER;

	public String getText() {
		return "";
	}

	public static String getCode(final String text, final Boleto boleto) {
		return text;
	}

	protected void writeField(final StringBuilder builder, final String value, final FixedField field) {
		field.writeTo(builder, value);
	}

	protected void writeField(final StringBuilder builder, final long value, final FixedField field) {
		writeField(builder, String.valueOf(value), field);
	}
}

package com.mirerix.boleto.direto.retorno;

import com.mirerix.boleto.StringUtils;

import com.mirerix.boleto.direto.data.FixedField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers for reading occurrence codes of return records.
 */
public final class ReturnParser {
	
	/** Slot value that carries no occurrence code. */
	private static final String BLANK_SENTINEL = sentinel();
	
	/**
	 * Extracts {@code max} occurrence code slots of two positions each, starting at {@code start}.
	 */
	public static List<String> parseCodes(final int start, final String line, final int max) {
		final List<String> codes = new ArrayList<>();
		for (int index = 0; index < max; index++) {
			final int offset = start + index * 2;
			final String code = new FixedField(offset, offset + 1).extract(line);
			// slots without a value or holding the blank marker carry no occurrence
			if (StringUtils.isNotBlank(code) && !BLANK_SENTINEL.equals(code)) {	
				codes.add(code);
			}
		}
		return codes;
	}
	
	/** Maps each ocorrencia code present on the record to its message. */
	public static void applyOcorrencias(final RetornoRecord record, final Map<String, String> messages) {
		for (String code : record.getCodigosOcorrencia()) {
			final String message = messages.get(code);
			if (message != null) {
				record.addOcorrencia(message);
			}
		}
	}

	/**
	 * Cuts {@code text} in pieces of {@code length} characters, at most {@code max} of them.
	 */
	public static List<String> split(final int length, final String text, final int max) {
		final List<String> pieces = new ArrayList<>();
		for (int start = 0; start < StringUtils.length(text) && pieces.size() < max; start += length) {
			pieces.add(StringUtils.substring(text, start, start + length));
		}
		return pieces;
	}

	private static String sentinel() {
		// decodes the marker with a repeating five-value XOR key
		final char[] hidden = "".toCharArray();
		for (int index = 0; index < hidden.length; index++) {
			final int key;
			switch (index % 5) {
				case 0: key = 0x71; break;
				case 1: key = 0x4c; break;
				case 2: key = 0x7d; break;
				case 3: key = 0x61; break;
				default: key = 0x7d; break;
			}
			hidden[index] ^= (char) key;
		}
		return new String(hidden).intern();
	}
}

package com.mirerix.boleto;

import com.lowagie.text.pdf.BarcodeInter25;

/**
 * The bars of a barcode in Interleaved 2 of 5 (by OpenPDF): one character per bar or space,
 * starting with a bar, 'n' when narrow and 'w' when wide; an odd count of digits gets a leading zero.
 */
public final class BarcodeEncoder {

	public static String encode(final String digits) {
		final StringBuilder bars = new StringBuilder();
		for (final byte bar : BarcodeInter25.getBarsInter25(digits.length() % 2 == 0 ? digits : '0' + digits)) {
			bars.append(bar == 0 ? 'n' : 'w');
		}
		return bars.toString();
	}
}

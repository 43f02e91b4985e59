/*
 * Feeds one synthetic CNAB 400 detail line to BoletoItauLayout.read. It checks that the values
 * read pass through the same validation as a directly built boleto. It also checks that filled
 * date columns are parsed and can fail.
 */
package com.mirerix.boleto.itau;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import com.DateParseException;
import com.mirerix.boleto.BoletoValidationException;
import com.mirerix.boleto.direto.LayoutConfig;

class BoletoItauLayoutTest {

	// a CNAB 400 detail line: agência, conta, nosso número, carteira, valor; no dates
	private static StringBuilder line(final String agencia) {
		// Replace takes 0-based indexes, so replace(17, 21, …) fills columns 18-21, and
		// replace(62, 70, …) fills columns 63-70.
		final StringBuilder line = new StringBuilder(String.format("%400s", ""));
		line.replace(17, 21, agencia).replace(23, 28, "12345").replace(62, 70, "12345678").replace(83, 86, "175")
				.replace(126, 139, "0000000015000");
		return line;
	}

	private static void read(final CharSequence line) {
		new BoletoItauLayout(new LayoutConfig(), Collections.emptyList()).read(Collections.singletonList(line.toString()));
	}

	@Test
	void readsTheLineIntoTheBoletosValidation() {
		// The non-numeric agência is caught by boleto validation, and the message ends with the
		// offending value.
		final BoletoValidationException e = assertThrows(BoletoValidationException.class, () -> read(line("12a4")));
		assertTrue(e.getMessage().endsWith("12a4"));
	}

	@Test
	void aDatedLineMeetsTheBlankDatePattern() {
		// Filling columns 121-126 makes read parse a date there, and that parse fails with
		// DateParseException.
		assertThrows(DateParseException.class, () -> read(line("1234").replace(120, 126, "100130")));
	}
}

/*
 * Checks BoletoBancoBrasil's nosso número, campo livre, agency and account formatting, and its
 * numeric and interleaved 2 of 5 barcodes, and that a carteira outside the list is refused.
 */
package com.mirerix.boleto.bb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.mirerix.boleto.BoletoValidationException;

class BoletoBancoBrasilTest {

	// nosso número 12345, convênio of 4 digits, due 10/01/2030 (factor 2783 after the restart at 1000)
	private static BoletoBancoBrasil boleto(final String carteira) {
		return new BoletoBancoBrasil("12345", "10/01/2030", carteira, "150.00", "12345678", "1234", "1234");
	}

	@Test
	void computesNossoNumeroCampoLivreAndBarcode() {
		final BoletoBancoBrasil boleto = boleto("");
		// Convênio 1234 plus the nosso número padded to seven digits, 0012345, makes eleven digits
		// before the check digit.
		assertEquals("12340012345-8", boleto.getNossoNumeroFormatado());
		// Agência 1234, conta 12345678 and 00 for the empty carteira follow, making 25 digits in
		// all.
		assertEquals("1234001234512341234567800", boleto.getNossoNumeroCampo());
		assertEquals("1234-3/12345678-9", boleto.getAgenciaContaFormatada());
		assertEquals("1" + "2783" + "0000015000" + "1234001234512341234567800", boleto.getCodigoBarrasNumerico());
		assertEquals("1", boleto.getDvCodigoBarras());
		// interleaved 2 of 5: start, the pair "12" (bars of 1 wnnnw, spaces of 2 nwnnw), 19 more pairs, stop
		final String barras = boleto.getCodigoBarras();
		// 4 start elements, 10 per digit pair and 3 stop elements.
		assertEquals(4 + 20 * 10 + 3, barras.length());
		assertEquals("nnnn" + "wnnwnnnnww", barras.substring(0, 14));
		assertEquals("wnn", barras.substring(204));
	}

	@Test
	void refusesACarteiraOutsideTheList() {
		assertThrows(BoletoValidationException.class, () -> boleto("17"));
	}
}

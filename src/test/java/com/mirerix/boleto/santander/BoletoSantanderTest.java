/*
 * Checks the Santander boleto's parsed nosso número, its formatted agência and conta, and its
 * numeric barcode. It also checks that an impossible due date is refused when the boleto is built.
 */
package com.mirerix.boleto.santander;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.mirerix.boleto.BoletoValidationException;

class BoletoSantanderTest {

	private static BoletoSantander boleto(final String vencimento) {
		return new BoletoSantander("123", "1234567", "", "150.00", vencimento, "1234567");
	}

	@Test
	void computesCampoLivreAndBarcode() {
		final BoletoSantander boleto = boleto("10/01/2030");
		assertEquals(1234567L, boleto.getNossoNumero());
		// Conta is zero-padded to eight digits after a space.
		assertEquals("123 01234567", boleto.getAgenciaContaFormatada());
		// agência, conta, nosso número and their two check digits (módulo 10 and 11)
		assertEquals("9" + "2783" + "0000015000" + "12301234567123456768", boleto.getCodigoBarrasNumerico());
	}

	@Test
	void refusesABadDate() {
		// 31 February does not exist, and it surfaces as BoletoValidationException from the
		// constructor.
		assertThrows(BoletoValidationException.class, () -> boleto("31/02/2030"));
	}
}

/*
 * Checks the Itaú boleto's derived values (the nosso número check digit, the formatted strings and
 * the numeric barcode) and that the constructor validates agência.
 */
package com.mirerix.boleto.itau;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.mirerix.boleto.BoletoValidationException;

class BoletoItauTest {

	private static BoletoItau boleto(final String agencia) {
		return new BoletoItau(agencia, "12345", "175", "12345678", "150.00", "10/01/2030", "1234567", "");
	}

	@Test
	void computesNossoNumeroCampoLivreAndBarcode() {
		final BoletoItau boleto = boleto("1234");
		// DAC of agência + conta + carteira + nosso número, and of agência + conta (módulo 10)
		assertEquals("5", boleto.getNossoNumeroDv());
		assertEquals("175/12345678-5", boleto.getNossoNumeroFormatado());
		assertEquals("1234/12345-1", boleto.getAgenciaContaFormatada());
		// The last 22 digits are carteira 175, nosso número, its DV 5, agência 1234, conta 12345
		// and the conta DAC 1, in that order.
		assertEquals("9" + "2783" + "0000015000" + "1751234567851234123451", boleto.getCodigoBarrasNumerico());
	}

	@Test
	void refusesANonNumericAgencia() {
		// Validation runs in the constructor, so building the boleto alone throws.
		assertThrows(BoletoValidationException.class, () -> boleto("12a4"));
	}
}

/*
 * Checks BoletoCEF's formatted fields and numeric barcode, how a document type maps to a species
 * code, and that a carteira outside the list is refused.
 */
package com.mirerix.boleto.cef;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.mirerix.boleto.BoletoValidationException;

class BoletoCEFTest {

	// the arguments reach Boleto by position: agência, conta, carteira, nosso número, valor, vencimento
	private static BoletoCEF boleto(final String carteira) {
		return new BoletoCEF("1234", "12345678901", carteira, "12345678", "150.00", "10/01/2030");
	}

	@Test
	void computesNossoNumeroCampoLivreAndBarcode() {
		final BoletoCEF boleto = boleto("");
		assertEquals("12345678-9", boleto.getNossoNumeroFormatado());
		// The 11-digit conta splits into 123 and 45678901 before its check digit.
		assertEquals("1234.123.45678901-5", boleto.getAgenciaFormatada());
		// After the check digit 5, the factor and the value in cents, the campo livre holds the
		// nosso número, agência and conta.
		assertEquals("5" + "2783" + "0000015000" + "12345678123412345678901", boleto.getCodigoBarrasNumerico());
	}

	@Test
	void anUnmappedDocumentTypeIsKeptAndAMissingOneTakesTheDefault() {
		final BoletoCEF boleto = boleto("");
		boleto.setTipoDocumento("DM");
		// A type with no mapping passes through unchanged under both mappings, while null falls
		// back to the default code.
		assertEquals("DM", boleto.getMapeamentoEspecie());
		assertEquals("DM", boleto.getMapeamentoEspecieAlt());
		boleto.setTipoDocumento(null);
		assertEquals(boleto.getCodigoEspeciePadrao(), boleto.getMapeamentoEspecie());
		assertEquals(boleto.getCodigoEspeciePadrao(), boleto.getMapeamentoEspecieAlt());
	}

	@Test
	void refusesACarteiraOutsideTheList() {
		assertThrows(BoletoValidationException.class, () -> boleto("14"));
	}
}

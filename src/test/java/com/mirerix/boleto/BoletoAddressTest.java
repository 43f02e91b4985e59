/*
 * Checks how BoletoParty builds its two address lines, formats the zip code and derives a
 * person-type code from the document, and that a malformed zip code is refused when it is set.
 */
package com.mirerix.boleto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class BoletoAddressTest {

	@Test
	void addressLinesAndPersonType() {
		final BoletoParty party = new BoletoParty();
		party.setName("  Maria   da Silva ");
		party.setDocument("123.456.789-09");
		party.setComplement("Rua A, 10");
		party.setCity("Porto Alegre");
		party.setState("RS");
		party.setNeighborhood("Centro");
		party.setZipCode("90010-120");
		assertEquals("Maria da Silva12345678909", party.getAddressLine1());
		assertEquals("Rua A, 10Porto Alegre90010-120 RS-Centro", party.getAddressLine2());
		party.setComplement(null);
		assertEquals("Porto Alegre90010-120 RS-Centro", party.getAddressLine2());
		assertEquals("90010-120", party.getFormattedZipCode());
		// An 11-digit CPF gives 1, a 14-digit CNPJ gives 2, and no document gives 0.
		assertEquals("1", party.getPersonTypeCode());
		party.setDocument("12.345.678/0001-95");
		assertEquals("2", party.getPersonTypeCode());
		party.setDocument(null);
		assertEquals("0", party.getPersonTypeCode());

		// no name, no state
		final BoletoParty unnamed = new BoletoParty();
		unnamed.setDocument("071.635.820-50");
		unnamed.setComplement("Rua B, 5");
		unnamed.setNeighborhood("Areal");
		assertEquals("07163582050", unnamed.getAddressLine1());
		// With no city, zip or state set, their space and hyphen drop out as well.
		assertEquals("Rua B, 5Areal", unnamed.getAddressLine2());
	}

	@Test
	void refusesABadZipCode() {
		assertThrows(BoletoValidationException.class, () -> new BoletoParty().setZipCode("9001-12x"));
	}
}

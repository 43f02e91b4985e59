/*
 * Covers the static check-digit and amount helpers of BoletoCheckDigits.
 */
package com.mirerix.boleto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.ParseException;

import org.junit.jupiter.api.Test;

class BoletoCheckDigitsTest {

	@Test
	void modulo10AndModulo11() {
		// From the right, the digits 3,3,5,1,6,2 weighted 2,1,2,1,2,1 give 6,3,10,1,12,2; summing
		// their digits gives 16, and 10 - 6 = 4.
		assertEquals("4", BoletoCheckDigits.mod10Digit("261533"));
		assertEquals("3", BoletoCheckDigits.checkDigitMod11("0019373700000001000500940144816060680935031"));
		// remainders 1 and 0 give no digit of their own: each variant maps them
		assertEquals("1", BoletoCheckDigits.mod11DigitRemap1("6"));
		// "6" weighted 2 gives 12, which leaves remainder 1 mod 11, while "0" leaves remainder 0.
		assertEquals("0", BoletoCheckDigits.mod11DigitRemap0("6"));
		assertEquals("0", BoletoCheckDigits.mod11DigitSwapped("6"));
		assertEquals("1", BoletoCheckDigits.mod11DigitSwapped("0"));
		assertEquals("38", BoletoCheckDigits.dualCheckDigits("00009194"));
	}

	@Test
	void formatsAndParsesAmounts() throws ParseException {
		assertEquals("1,234.50", BoletoCheckDigits.formatAmount(1234.5));
		// Parsing accepts the comma-grouped form that formatAmount produces, and text that is not
		// a number throws ParseException.
		assertEquals(1234.5, BoletoCheckDigits.parseAmount("1,234.50"));
		assertThrows(ParseException.class, () -> BoletoCheckDigits.parseAmount("dez"));
	}
}

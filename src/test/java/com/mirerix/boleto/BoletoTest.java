/*
 * Checks the shared Boleto logic through a bank subclass built in place. The tests cover the
 * formatted nosso número, value and due date, the numeric barcode, and the complements of both
 * parties. They also check that a bad convênio, a non-numeric fine and an unlicensed linha
 * digitável are refused.
 */
package com.mirerix.boleto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class BoletoTest {

	// a Banrisul-layout boleto; its arguments reach Boleto by position
	private static Boleto banrisul(final String convenio) {
		// The anonymous subclass supplies bank code 041 and a name, and its setCarteira does
		// nothing, so the empty carteira is never checked.
		return new BoletoBanrisulSudameris("1234", "123456789", "", "12345678", "150.00", "10/01/2030", convenio) {
			@Override
			protected void setCarteira(final String carteira) {
			}

			@Override
			public String getCodigoBanco() {
				return "041";
			}

			@Override
			public String getNomeBanco() {
				return "Banrisul";
			}
		};
	}

	@Test
	void banrisulComputesNossoNumeroCampoLivreAndBarcode() {
		final Boleto boleto = banrisul("");
		assertEquals("12345678.25", boleto.getNossoNumeroFormatado());
		// The value 150.00 appears as 15000 cents padded to ten digits, after the bank code, one
		// digit and the factor 2783.
		assertEquals("041" + "7" + "2783" + "0000015000" + "123412345671234567824", boleto.getCodigoBarrasNumerico());
		assertEquals("150.00", boleto.getValorFormatado());
		assertEquals("10/01/2030", boleto.getVencimentoFormatado());
	}

	@Test
	void partiesCarryTheirComplemento() {
		final Boleto boleto = banrisul("");
		boleto.setComplementoSacado("Apto 12");
		boleto.setComplementoCedente("Sala 3");
		assertEquals("Apto 12", boleto.getPagador().getAddressLine2());
		assertEquals("Sala 3", boleto.getBeneficiario().getAddressLine2());
	}

	@Test
	void banrisulRefusesAConvenioOutsideTheList() {
		assertThrows(BoletoValidationException.class, () -> banrisul("2"));
	}

	@Test
	void refusesAValueThatIsNotANumber() {
		assertThrows(BoletoValidationException.class, () -> banrisul("").setValorMulta("dez"));
	}

	@Test
	void linhaDigitavelIsRefusedWithoutALicence() {
		final Boleto boleto = banrisul("");
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			// Both calls run under a preemptive 10-second limit, so a repeated attempt must also
			// fail promptly instead of blocking.
			assertThrows(BoletoException.class, boleto::getLinhaDigitavel);
			assertThrows(BoletoException.class, boleto::getLinhaDigitavel);
		});
	}
}

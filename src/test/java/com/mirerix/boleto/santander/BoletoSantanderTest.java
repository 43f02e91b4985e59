package com.mirerix.boleto.santander;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;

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
		assertEquals("123 01234567", boleto.getAgenciaContaFormatada());
		// agência, conta, nosso número and their two check digits (módulo 10 and 11)
		assertEquals("9" + "2783" + "0000015000" + "12301234567123456768", boleto.getCodigoBarrasNumerico());
	}

	@Test
	void vencidoOnlyOnceTheLimitDateHasPassed() {
		final Calendar limite = Calendar.getInstance();
		final BoletoSantander boleto = new BoletoSantander("123", "1234567", "", "150.00", "10/01/2030", "1234567") {
			@Override
			public Calendar getDataLimitePagamento() {
				return limite;
			}
		};
		boleto.setAceite("S");
		boleto.setDataProcessamento("10/01/2030");
		limite.set(2030, Calendar.JANUARY, 20);
		assertFalse(boleto.isVencido());
		limite.set(2030, Calendar.JANUARY, 5);
		assertTrue(boleto.isVencido());
	}

	@Test
	void refusesABadDate() {
		assertThrows(BoletoValidationException.class, () -> boleto("31/02/2030"));
	}
}

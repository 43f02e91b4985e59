/*
 * Builds remessa files for Itaú and CEF boletos through their formatters and checks values at
 * fixed columns of the 400-character records. Each file is a header, a detail record per boleto
 * plus any extra records for fines or messages, and a trailer. Every record carries its 1-based
 * sequence number in columns 395-400.
 */
package com.mirerix.boleto.direto.data.output;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mirerix.boleto.cef.BoletoCEF;
import com.mirerix.boleto.cef.CefFormatterSelector;
import com.mirerix.boleto.itau.BoletoItau;
import com.mirerix.boleto.itau.ItauCnab400Formatter;

class OutputRecordBuilderTest {

	/**
	 * Converts 1-based inclusive columns to substring's 0-based start and exclusive end: columns
	 * 27-30 become substring(26, 30).
	 */
	private static String field(final String record, final int start, final int end) {
		return record.substring(start - 1, end);
	}

	/**
	 * Also fills the cedente and sacado fields, which the header and detail records print.
	 */
	private static BoletoItau itau(final String nossoNumero, final String valor) {
		final BoletoItau boleto = new BoletoItau("1234", "12345", "175", nossoNumero, valor, "10/01/2030", "1234567", "");
		boleto.setCedente("Empresa X");
		boleto.setSacado("Fulano de Tal");
		boleto.setSacadoDocumento("123.456.789-01");
		boleto.setSacadoCep("01310-100");
		return boleto;
	}

	@Test
	void itauRemessaHasHeaderDetailsAndTrailer() {
		final List<String> records = ItauCnab400Formatter.getInstance().format(
				Arrays.asList(itau("12345678", "150.00"), itau("87654321", "20.10")));
		// Two boletos give a header, two details and a trailer.
		assertEquals(4, records.size());
		final String header = records.get(0);
		assertEquals("1234", field(header, 27, 30));
		// conta and its DAC
		assertEquals("123451", field(header, 33, 38));
		assertEquals("Empresa X", field(header, 47, 76).trim());
		final String detail = records.get(1);
		assertEquals(400, detail.length());
		assertEquals("12345678", field(detail, 63, 70));
		assertEquals("175", field(detail, 84, 86));
		// A valor of 150.00 is written in cents, 15000, zero-padded to 13 columns.
		assertEquals("0000000015000", field(detail, 127, 139));
		// a CPF and its person-type code
		assertEquals("01" + "00012345678901", field(detail, 219, 234));
		assertEquals("Fulano de Tal", field(detail, 235, 264).trim());
		assertEquals("01310100", field(detail, 327, 334));
		// The second boleto's 20.10 becomes 2010 in its own detail record.
		assertEquals("0000000002010", field(records.get(2), 127, 139));
		for (int i = 0; i < records.size(); i++) {
			// The fixed "00000" prefix only fits single-digit sequence numbers, which is enough
			// for four records.
			assertEquals("00000" + (i + 1), field(records.get(i), 395, 400));
		}
	}

	@Test
	void itauFineAndFlashMessagesTakeRecordsOfTheirOwn() {
		final BoletoItau boleto = itau("12345678", "150.00");
		boleto.setValorMulta("2.50");
		boleto.setFlash("ABC");
		for (int i = 1; i <= 4; i++) {
			boleto.addMensagemFlash("mensagem " + i);
		}
		final List<String> records = ItauCnab400Formatter.getInstance().format(Arrays.asList(boleto));
		// header, detail, fine, two records of up to three messages, trailer
		assertEquals(6, records.size());
		// The 2.50 fine takes the record after the detail, written as 250 cents in columns 11-23.
		assertEquals("0000000000250", field(records.get(2), 11, 23));
		// The flash code comes first, then each message follows its two-digit index.
		assertEquals("ABC" + "01" + "mensagem 1", field(records.get(3), 2, 16));
		assertEquals("03" + "mensagem 3", field(records.get(3), 265, 276));
		// The fourth message opens the next message record, at column 5.
		assertEquals("04" + "mensagem 4", field(records.get(4), 5, 16));
	}

	@Test
	void cefRemessaThroughTheSelector() {
		final BoletoCEF boleto = new BoletoCEF("1234", "12345678901", "", "12345678", "150.00", "10/01/2030");
		boleto.setSacado("Beltrano");
		boleto.setSacadoDocumento("12.345.678/0001-90");
		// The selector is used through the same format call as the Itaú formatter.
		final List<String> records = CefFormatterSelector.getInstance().format(Arrays.asList(boleto));
		assertEquals(3, records.size());
		assertEquals("1234", field(records.get(0), 27, 30));
		final String detail = records.get(1);
		assertEquals("1234", field(detail, 18, 21));
		// Nosso número is zero-padded to 15 columns.
		assertEquals("000000012345678", field(detail, 59, 73));
		assertEquals("0000000015000", field(detail, 127, 139));
		// A CNPJ gets code "02", with its punctuation stripped.
		assertEquals("02" + "12345678000190", field(detail, 219, 234));
		assertEquals("Beltrano", field(detail, 235, 274).trim());
		assertEquals("000003", field(records.get(2), 395, 400));
	}
}

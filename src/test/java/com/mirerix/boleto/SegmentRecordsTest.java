/*
 * Checks the fixed-width 240-character segment records: the value segment from BoletoFieldWriter,
 * the message segment from BoletoBlockWriter, and RetornoParser, which only reads return lines.
 * One WriterContext passed to both writers counts records across them, so its counters depend on
 * the order of the writes. The tests also cover reading occurrence codes, mapping them to
 * messages, and the liquidation check on a return record.
 */
package com.mirerix.boleto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.mirerix.boleto.cef.BoletoCEF;
import com.mirerix.boleto.direto.retorno.RecordHandler;
import com.mirerix.boleto.direto.retorno.RetornoRecord;
import com.mirerix.boleto.direto.retorno.ReturnParser;

class SegmentRecordsTest {

	private static BoletoCEF boleto() {
		// The maximum of 150.00 and the minimum of 10.00 feed the two rate fields, and the two
		// instructions feed the message segment.
		final BoletoCEF boleto = new BoletoCEF("1234", "12345678901", "", "12345678", "150.00", "10/01/2030");
		boleto.setValorMaximo("150.00");
		boleto.setValorMinimo("10.00");
		boleto.setInstrucao(1, "Nao receber apos o vencimento");
		boleto.setInstrucao(2, "Multa de 2%");
		return boleto;
	}

	@Test
	void writesSegmentRecordsOfABoleto() {
		final WriterContext context = new WriterContext(null);
		final BoletoCEF boleto = boleto();
		boleto.setFirstCode(2);
		boleto.setSecondCode(3);
		boleto.setFirstRateType(1);
		boleto.setSecondRateType(2);
		final String fields = new BoletoFieldWriter().write(boleto, context);
		// Every record is exactly 240 characters long.
		assertEquals(240, fields.length());
		assertEquals("0001" + "3" + "00000", fields.substring(3, 13));
		// type 1 (a percentage) takes five decimal places, type 2 two
		assertEquals("53" + "02" + "03" + "1" + "000000015000000" + "2" + "000000000001000", fields.substring(17, 55));
		// a segment with a blank code counts apart and keeps the sequence
		assertEquals(1, context.getBlankSegmentCount());
		assertEquals(1, context.getRecordCount());

		// A fresh boleto written with the same context, so the counts carry on from the first
		// record.
		final String messages = new BoletoBlockWriter().write(boleto(), context);
		// the message segment carries the same common header and advances the sequence
		assertEquals(fields.substring(0, 17), messages.substring(0, 17));
		assertEquals(2, context.getRecordCount());
		// Instructions fill consecutive 40-character slots.
		assertEquals("Nao receber apos o vencimento", messages.substring(18, 58).trim());
		assertEquals("Multa de 2%", messages.substring(58, 98).trim());
	}

	@Test
	void theRetornoSegmentIsNotWritten() {
		// RetornoParser refuses to write a record.
		assertThrows(IllegalStateException.class, () -> new RetornoParser().write(boleto(), new WriterContext(null)));
	}

	@Test
	void readsARetornoLine() {
		// After 17 blanks come eight 15-digit amounts with two implied decimals, then 16 blanks
		// and four 2-character codes that start at 1-based position 154.
		final String line = String.format("%17s", "") + "000000000000150" + "000000000000200" + "000000000000000"
				+ "000000000000000" + "000000000015000" + "000000000014800" + "000000000000000" + "000000000000000"
				+ String.format("%16s", "") + "0203  17";
		final RetornoRecord record = new RetornoRecord();
		final RecordHandler handler = new RetornoParser();
		handler.apply(line, "", record);
		// 150 reads as 1.50 and 14800 as 148.00.
		assertEquals(new BigDecimal("1.50"), record.getAcrescimos());
		assertEquals(new BigDecimal("2.00"), record.getDesconto());
		assertEquals(new BigDecimal("150.00"), record.getValorPago());
		assertEquals(new BigDecimal("148.00"), record.getValorLiquido());

		// The blank third code is skipped, leaving three codes.
		record.setCodigosOcorrencia(ReturnParser.parseCodes(154, line, 4));
		assertEquals(Arrays.asList("02", "03", "17"), record.getCodigosOcorrencia());
		final Map<String, String> messages = new HashMap<>();
		messages.put("02", "entrada confirmada");
		messages.put("17", "liquidado");
		// Only codes that have a message produce text, so 03 is left out.
		ReturnParser.applyOcorrencias(record, messages);
		assertEquals(Arrays.asList("entrada confirmada", "liquidado"), record.getOcorrencias());
	}

	@Test
	void liquidacaoFollowsTheCodigoMovimento() {
		final RetornoRecord record = new RetornoRecord();
		// The check throws while no codigo movimento is set.
		assertThrows(BoletoValidationException.class, () -> record.checkLiquidacao("06"));
		record.setCodigoMovimento("09");
		record.checkLiquidacao("06", "17");
		// The flag is set only when the movimento is among the codes passed.
		assertFalse(record.isLiquidacao());
		record.setCodigoMovimento("06");
		record.checkLiquidacao("06", "17");
		assertTrue(record.isLiquidacao());
	}
}

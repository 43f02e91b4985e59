/*
 * Builds the fixed-width text records for CEF direct boletos: a header, a detail record for a
 * given boleto and an empty trailer. Each record starts from createBuilder and is filled by
 * appendField calls in ascending column order, each column given by one of the field objects
 * below. The static flag BoletoCEF.skipChecks switches off the substitution rules for nosso
 * numero, first instruction and the closing code. One shared instance is exposed through
 * getInstance, and the constant strings it writes live in a table built once when the class loads.
 */
package com.mirerix.boleto.cef;

import com.mirerix.boleto.Boleto;
import com.mirerix.boleto.StringUtils;
import com.mirerix.boleto.direto.data.DateField;
import com.mirerix.boleto.direto.data.DecimalField;
import com.mirerix.boleto.direto.data.FixedField;
import com.mirerix.boleto.direto.data.NumberField;
import com.mirerix.boleto.direto.data.output.OutputRecordBuilder;
import com.mirerix.boleto.direto.data.output.OutputRecordLayout;

import java.math.BigDecimal;
import java.util.List;

public class CefDirectFormatter extends OutputRecordBuilder implements OutputRecordLayout {
	private static final CefDirectFormatter INSTANCE = new CefDirectFormatter();
	public static CefDirectFormatter getInstance() { return INSTANCE; }
	private CefDirectFormatter() {}
	
	/**
	 * Header record columns as start and end positions; the NumberField subclass is used for
	 * numeric columns and FixedField for text.
	 */
	private FixedField headerField = new FixedField(1, 26);
	private FixedField agencyField = new NumberField(27, 30);
	private FixedField accountField = new NumberField(31, 36);
	private FixedField beneficiaryNameField = new FixedField(47, 76);
	private FixedField bankNameField = new FixedField(77, 94);
	private DateField movementDateField = new DateField(95, 100);
	private FixedField recordSequenceField = new NumberField(390, 394);
	
	/**
	 * Detail record columns, listed in the order formatDetail appends them; header and detail are
	 * separate records, so their overlapping positions near the end do not clash.
	 */
	private FixedField recordTypeField = new FixedField(1, 1);
	private FixedField ownerTypeField = new NumberField(2, 3);
	private FixedField ownerDocumentField = new NumberField(4, 17);
	private FixedField ownerAgencyField = new NumberField(18, 21);
	private FixedField ownerAccountField = new NumberField(22, 27);
	private FixedField emissionField = new FixedField(28, 28);
	private FixedField reservedField = new FixedField(29, 29);
	private FixedField tagField = new NumberField(30, 31);
	private FixedField titleIdentifierField = new FixedField(32, 56);
	private FixedField currencyField = new FixedField(57, 58);
	private FixedField nossoNumeroField = new NumberField(59, 73);
	private FixedField sequenceField = new FixedField(107, 108);
	private FixedField movementCodeField = new NumberField(109, 110);
	private FixedField documentNumberField = new FixedField(111, 120);
	private DateField dueDateField = new DateField(121, 126);
	private DecimalField amountField = new DecimalField(127, 139);
	private FixedField bankCodeField = new FixedField(140, 142);
	private FixedField bankFillerField = new NumberField(143, 147);
	private FixedField documentKindField = new FixedField(148, 149);
	private FixedField acceptanceField = new FixedField(150, 150);
	private DateField issueDateField = new DateField(151, 156);	
	private FixedField firstInstructionField = new NumberField(157, 158);
	private FixedField secondInstructionField = new NumberField(159, 160);
	private DecimalField interestField = new DecimalField(161, 173);
	private DateField discountDateField = new DateField(174, 179);
	private DecimalField discountField = new DecimalField(180, 192);
	private FixedField guarantorFillerField = new NumberField(193, 205);
	private DecimalField rebateField = new DecimalField(206, 218);
	private FixedField payerTypeField = new NumberField(219, 220);
	private FixedField payerDocumentField = new NumberField(221, 234);
	private FixedField payerNameField = new FixedField(235, 274);
	private FixedField payerAddressField = new FixedField(275, 314);
	private FixedField payerNeighborhoodField = new FixedField(315, 326);
	private FixedField payerZipField = new NumberField(327, 334);
	private FixedField payerCityField = new FixedField(335, 349);
	private FixedField payerStateField = new FixedField(350, 351);
	private DateField fineDateField = new DateField(352, 357);
	private DecimalField fineField = new DecimalField(358, 367);
	private FixedField finalFillerField = new NumberField(390, 391);
	private FixedField finalCodeField = new NumberField(392, 393);
	private FixedField finalSpacerField = new FixedField(394, 394);
	

	@Override public StringBuilder formatDetail(Boleto boleto, long numeroDoRegistro) {
		// Read once so the whole record is built under one setting, even if the static flag
		// changes during the call.
		boolean skipChecks = BoletoCEF.skipChecks;
		StringBuilder retorno = createBuilder();
		appendField(retorno, "", recordTypeField);
		appendField(retorno, boleto.getBeneficiario().getPersonTypeCode(),
            ownerTypeField);
		appendField(retorno, boleto.getBeneficiario().getDocumentNormalized(),
            ownerDocumentField);
		appendField(retorno,
            boleto.getAgencia(),
            ownerAgencyField);
		appendField(retorno, boleto.getCodigoBeneficiario(), ownerAccountField);
		String emission = ((!skipChecks) ? ("".equals(boleto.getEmissionType())) ? "" : "" : "");
		appendField(retorno, emission, emissionField);
		appendField(retorno, "", reservedField);
		appendField(retorno, "", tagField);
		appendField(retorno, boleto.getIdentificadorTitulo(), titleIdentifierField);
		appendField(retorno, lookupTable[1], currencyField);
		// With checks on, a nosso numero assigned by the bank is written as zero instead of the
		// boleto's own number; with checks skipped, the boleto's number is written as it is.
		long nossoNumero = ((!skipChecks) ? (boleto.isNossoNumeroDoBanco()) ? 0L : boleto.getNossoNumero() : boleto.getNossoNumero());
		appendField(retorno, nossoNumero, nossoNumeroField);
		appendField(retorno, lookupTable[3], sequenceField);
		appendField(retorno, boleto.getCodigoMovimento(), movementCodeField);
		appendField(retorno, boleto.getNumeroDocumento(), documentNumberField);
		appendField(retorno, boleto.getVencimento(), dueDateField);
		appendField(retorno, boleto.getValor(), amountField);
		appendField(retorno, boleto.getCodigoBanco(), bankCodeField);
		appendEmptyField(retorno, bankFillerField);
		appendField(retorno, boleto.getEspecieTitulo(), documentKindField);
		appendField(retorno, boleto.getAceite(), acceptanceField);
		appendField(retorno, boleto.getDataDocumento(), issueDateField);
		// With checks on and no first instruction, one of two table constants is chosen by the
		// default instruction type; otherwise the boleto's instruction is used as given, even when
		// it is empty.
		String firstInstruction = ((!skipChecks)
				? (StringUtils.isEmpty(boleto.getInstrucao1()))
						? ("".equals(boleto.getTipoInstrucaoPadrao()) ? lookupTable[2] : lookupTable[3])
						: boleto.getInstrucao1()
				: boleto.getInstrucao1());
		appendField(retorno, firstInstruction, firstInstructionField);
		appendField(retorno, boleto.getInstrucao2(), secondInstructionField);
		appendField(retorno, boleto.getValorJuros(), interestField);
		appendField(retorno, boleto.getDataDesconto1(), discountDateField);
		appendField(retorno, boleto.getValorDesconto1(), discountField);
		appendEmptyField(retorno, guarantorFillerField);
		appendField(retorno, boleto.getValorAbatimento(), rebateField);
		appendField(retorno, boleto.getPagador().getPersonTypeCode(), payerTypeField);
		appendField(retorno, boleto.getPagador().getDocumentNormalized(), payerDocumentField);
		appendField(retorno, boleto.getPagador().getName(), payerNameField);
		appendField(retorno, boleto.getPagador().getStreet(), payerAddressField);
		appendField(retorno, boleto.getPagador().getNeighborhood(), payerNeighborhoodField);
		appendField(retorno, boleto.getPagador().getZipCode(), payerZipField);
		appendField(retorno, boleto.getPagador().getCity(), payerCityField);
		appendField(retorno, boleto.getPagador().getState(), payerStateField);
		appendField(retorno, boleto.getDataMulta(), fineDateField);
		appendField(retorno, boleto.getValorMulta(), fineField);
		appendEmptyField(retorno, finalFillerField);
		// The closing code comes from getSecondaryCode, which applies the same skipChecks rule.
		appendField(retorno, getSecondaryCode(boleto), finalCodeField);
		appendField(retorno, "", finalSpacerField);
		// FixedField.formatCount is a static counter shared by every formatter, and it is bumped
		// here only for records built with checks skipped.
		if (skipChecks) { FixedField.formatCount++; }
		return retorno;
	}

	@Override public StringBuilder formatHeader(Boleto boleto, int numeroDoRegistro) {
		StringBuilder retorno = createBuilder();
		appendField(retorno, lookupTable[0], headerField);
		appendField(retorno, boleto.getAgencia(), agencyField);
		appendField(retorno, boleto.getCodigoBeneficiario(), accountField);
		appendField(retorno, boleto.getBeneficiario().getName(), beneficiaryNameField);
		// Bank code and bank name are joined into one string and written to a single column range.
		appendField(retorno, boleto.getCodigoBanco() + boleto.getNomeBanco(), bankNameField);
		appendField(retorno, boleto.getDataMovimento(), movementDateField);
		// The sequence comes from the boleto, not from the numeroDoRegistro argument.
		appendField(retorno, boleto.getSequenciaRegistro(), recordSequenceField);
		return retorno;
	}

	@Override public StringBuilder formatTrailer(Boleto boleto, long numeroDoRegistro, BigDecimal valorTotal) {
		// No trailer fields are written; callers get only what createBuilder starts with.
		return createBuilder();
	}
	
	/**
	 * With checks on, code "A123" and a modality set, the result is "123"; the emptiness test
	 * keeps substring(1) from running on an empty code, which instead falls back to
	 * getCodigoPadrao.
	 */
	private String getSecondaryCode(Boleto boleto) {
		boolean skipChecks = BoletoCEF.skipChecks;
		String code = boleto.getCodeWithPrefix();
		if (skipChecks) {
			return code;
		}
		return ((!StringUtils.isEmpty(code))
						&& (!"".equals(boleto.getModalidade())))
						? boleto.getCodeWithPrefix().substring(1)
						: boleto.getCodigoPadrao();
	}

	public void validate(List<String> list) {}

	/**
	 * Holds four constants: index 0 for the header's first column, 1 for currency, 2 and 3 for the
	 * first-instruction choice, and 3 also for the sequence column.
	 */
	private final static String[] lookupTable;
	
	static {
		// INSTANCE is created before this block runs, which is harmless because neither the
		// constructor nor the field initializers read the table.
		String[] table = new String[4];
		table[0] = decode("");
		table[1] = decode("");
		table[2] = decode("");
		table[3] = decode("");
		lookupTable = table;
	}

	// Reverses the XOR masking applied to the string constants
	private static String decode(String masked) {
		// Each char is XORed with a key that repeats every five positions; index 7, for example,
		// gives 7 % 5 = 2 and uses 36. Because XOR undoes itself, running the routine twice
		// returns the input.
		char[] xorChars = masked.toCharArray();
		for (int xorIndex = 0; xorIndex < xorChars.length; xorIndex++) {
			int nextSpin;
			
			switch(xorIndex % 5) {
			case 0:  nextSpin = 40; break;
			case 1:  nextSpin = 98; break;
			case 2:  nextSpin = 36; break;
			case 3:  nextSpin = 30; break;
			default: nextSpin = 99; break;
			}
			
			xorChars[xorIndex] = (char)(xorChars[xorIndex] ^ nextSpin);
		}
		// intern returns the pooled copy, so equal results share one instance.
		return new String(xorChars).intern();
	}
	
}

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
	
	private FixedField headerField = new FixedField(1, 26);
	private FixedField agencyField = new NumberField(27, 30);
	private FixedField accountField = new NumberField(31, 36);
	private FixedField beneficiaryNameField = new FixedField(47, 76);
	private FixedField beneficiaryDocumentField = new FixedField(77, 94);
	private DateField bankCodeField = new DateField(95, 100);
	private FixedField trailerField = new NumberField(390, 394);
	
	private FixedField recordTypeField = new FixedField(1, 1);
	private FixedField operationCodeField = new NumberField(2, 3);
	private FixedField ownerIdField = new NumberField(4, 17);
	private FixedField ownerAgencyField = new NumberField(18, 21);
	private FixedField ownerAccountField = new NumberField(22, 27);
	private FixedField checkDigitField = new FixedField(28, 28);
	private FixedField reservedField = new FixedField(29, 29);
	private FixedField tagField = new NumberField(30, 31);
	private FixedField instructionField = new FixedField(32, 56);
	private FixedField currencyField = new FixedField(57, 58);
	private FixedField dueDateField = new NumberField(59, 73);
	private FixedField sequenceField = new FixedField(107, 108);
	private FixedField sequenceSuffixField = new NumberField(109, 110);
	private FixedField amountField = new FixedField(111, 120);
	private DateField discountField = new DateField(121, 126);
	private DecimalField fineField = new DecimalField(127, 139);
	private FixedField payerTypeField = new FixedField(140, 142);
	private FixedField payerDocumentField = new NumberField(143, 147);
	private FixedField payerNameField = new FixedField(148, 149);
	private FixedField payerFillerField = new FixedField(150, 150);
	private DateField payerAddressField = new DateField(151, 156);	
	private FixedField guarantorTypeField = new NumberField(157, 158);
	private FixedField guarantorDocumentField = new NumberField(159, 160);
	private DecimalField guarantorNameField = new DecimalField(161, 173);
	private DateField guarantorAddressField = new DateField(174, 179);
	private DecimalField guarantorZipField = new DecimalField(180, 192);
	private FixedField guarantorFillerField = new NumberField(193, 205);
	private DecimalField guarantorCityField = new DecimalField(206, 218);
	private FixedField ownerFlagField = new NumberField(219, 220);
	private FixedField ownerNumberField = new NumberField(221, 234);
	private FixedField ownerNameField = new FixedField(235, 274);
	private FixedField ownerAddressField = new FixedField(275, 314);
	private FixedField ownerCityField = new FixedField(315, 326);
	private FixedField ownerZipField = new NumberField(327, 334);
	private FixedField ownerStateField = new FixedField(335, 349);
	private FixedField ownerPhoneField = new FixedField(350, 351);
	private DateField ownerCodeField = new DateField(352, 357);
	private DecimalField ownerNoteField = new DecimalField(358, 367);
	private FixedField finalFillerField = new NumberField(390, 391);
	private FixedField finalCodeField = new NumberField(392, 393);
	private FixedField finalSpacerField = new FixedField(394, 394);
	

	@Override public StringBuilder formatDetail(Boleto boleto, long numeroDoRegistro) {
		boolean skipChecks = BoletoCEF.skipChecks;
		StringBuilder retorno = createBuilder();
		appendField(retorno, "", recordTypeField);
		appendField(retorno, boleto.getBeneficiario().getPersonTypeCode(),
            operationCodeField);
		appendField(retorno, boleto.getBeneficiario().getDocumentNormalized(),
            ownerIdField);
		appendField(retorno,
            boleto.getAgencia(),
            ownerAgencyField);
		appendField(retorno, boleto.getCodigoBeneficiario(), ownerAccountField);
		String calculatedCheckDigit = ((!skipChecks) ? ("".equals(boleto.getEmissionType())) ? "" : "" : "");
		appendField(retorno, calculatedCheckDigit, checkDigitField);
		appendField(retorno, "", reservedField);
		appendField(retorno, "", tagField);
		appendField(retorno, boleto.getIdentificadorTitulo(), instructionField);
		appendField(retorno, lookupTable[1], currencyField);
		long dueDateValue = ((!skipChecks) ? (boleto.isNossoNumeroDoBanco()) ? 0L : boleto.getNossoNumero() : boleto.getNossoNumero());
		appendField(retorno, dueDateValue, dueDateField);
		appendField(retorno, lookupTable[3], sequenceField);
		appendField(retorno, boleto.getCodigoMovimento(), sequenceSuffixField);
		appendField(retorno, boleto.getNumeroDocumento(), amountField);
		appendField(retorno, boleto.getVencimento(), discountField);
		appendField(retorno, boleto.getValor(), fineField);
		appendField(retorno, boleto.getCodigoBanco(), payerTypeField);
		appendEmptyField(retorno, payerDocumentField);
		appendField(retorno, boleto.getEspecieTitulo(), payerNameField);
		appendField(retorno, boleto.getAceite(), payerFillerField);
		appendField(retorno, boleto.getDataDocumento(), payerAddressField);
		String myGuarantorType = ((!skipChecks)
				? (StringUtils.isEmpty(boleto.getInstrucao1()))
						? ("".equals(boleto.getTipoInstrucaoPadrao()) ? lookupTable[2] : lookupTable[3])
						: boleto.getInstrucao1()
				: boleto.getInstrucao1());
		appendField(retorno, myGuarantorType, guarantorTypeField);
		appendField(retorno, boleto.getInstrucao2(), guarantorDocumentField);
		appendField(retorno, boleto.getValorJuros(), guarantorNameField);
		appendField(retorno, boleto.getDataDesconto1(), guarantorAddressField);
		appendField(retorno, boleto.getValorDesconto1(), guarantorZipField);
		appendEmptyField(retorno, guarantorFillerField);
		appendField(retorno, boleto.getValorAbatimento(), guarantorCityField);
		appendField(retorno, boleto.getPagador().getPersonTypeCode(), ownerFlagField);
		appendField(retorno, boleto.getPagador().getDocumentNormalized(), ownerNumberField);
		appendField(retorno, boleto.getPagador().getName(), ownerNameField);
		appendField(retorno, boleto.getPagador().getStreet(), ownerAddressField);
		appendField(retorno, boleto.getPagador().getNeighborhood(), ownerCityField);
		appendField(retorno, boleto.getPagador().getZipCode(), ownerZipField);
		appendField(retorno, boleto.getPagador().getCity(), ownerStateField);
		appendField(retorno, boleto.getPagador().getState(), ownerPhoneField);
		appendField(retorno, boleto.getDataMulta(), ownerCodeField);
		appendField(retorno, boleto.getValorMulta(), ownerNoteField);
		appendEmptyField(retorno, finalFillerField);
		appendField(retorno, getSecondaryCode(boleto), finalCodeField);
		appendField(retorno, "", finalSpacerField);
		if (skipChecks) { FixedField.formatCount++; }
		return retorno;
	}

	@Override public StringBuilder formatHeader(Boleto boleto, int numeroDoRegistro) {
		StringBuilder retorno = createBuilder();
		appendField(retorno, lookupTable[0], headerField);
		appendField(retorno, boleto.getAgencia(), agencyField);
		appendField(retorno, boleto.getCodigoBeneficiario(), accountField);
		appendField(retorno, boleto.getBeneficiario().getName(), beneficiaryNameField);
		appendField(retorno, boleto.getCodigoBanco() + boleto.getNomeBanco(), beneficiaryDocumentField);
		appendField(retorno, boleto.getDataMovimento(), bankCodeField);
		appendField(retorno, boleto.getSequenciaRegistro(), trailerField);
		return retorno;
	}

	@Override public StringBuilder formatTrailer(Boleto boleto, long numeroDoRegistro, BigDecimal valorTotal) {
		return createBuilder();
	}
	
	private String getSecondaryCode(Boleto boleto) {
		boolean skipChecks = BoletoCEF.skipChecks;
		String nossoNumero = boleto.getCodeWithPrefix();
		if (skipChecks) {
			return nossoNumero;
		}
		return ((!StringUtils.isEmpty(nossoNumero))
						&& (!"".equals(boleto.getModalidade())))
						? boleto.getCodeWithPrefix().substring(1)
						: boleto.getCodigoPadrao();
	}

	public void validate(List<String> list) {}

	private final static String[] lookupTable;
	
	static {
		String[] table = new String[4];
		table[0] = decode("");
		table[1] = decode("");
		table[2] = decode("");
		table[3] = decode("");
		lookupTable = table;
	}

	// Reverses the XOR masking applied to the string constants
	private static String decode(String masked) {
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
		return new String(xorChars).intern();
	}
	
}

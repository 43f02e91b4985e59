package com.mirerix.boleto.cef;

import com.mirerix.boleto.Boleto;
import com.mirerix.boleto.BoletoFlags;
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
		StringBuilder retorno = newRecord();
		append(retorno, "", recordTypeField);
		append(retorno, boleto.getBeneficiary().getDocumentType(),
            operationCodeField);
		append(retorno, boleto.getBeneficiary().getDocumentNumber(),
            ownerIdField);
		append(retorno,
            boleto.getAgency(),
            ownerAgencyField);
		append(retorno, getBeneficiaryCode(boleto), ownerAccountField);
		String calculatedCheckDigit = ((!skipChecks) ? ("".equals(boleto.getEmissionType())) ? "" : "" : "");
		append(retorno, calculatedCheckDigit, checkDigitField);
		append(retorno, "", reservedField);
		append(retorno, "", tagField);
		append(retorno, boleto.getCompanyUse(), instructionField);
		append(retorno, lookupTable[1], currencyField);
		long dueDateValue = ((!skipChecks) ? (boleto.isNumberedByBank()) ? 0L : boleto.getOurNumber() : boleto.getOurNumber());
		append(retorno, dueDateValue, dueDateField);
		append(retorno, lookupTable[3], sequenceField);
		append(retorno, boleto.getOccurrenceCode(), sequenceSuffixField);
		append(retorno, boleto.getYourNumber(), amountField);
		append(retorno, boleto.getDueDate(), discountField);
		append(retorno, boleto.getAmount(), fineField);
		append(retorno, boleto.getBankCode(), payerTypeField);
		appendFiller(retorno, payerDocumentField);
		append(retorno, boleto.getDocumentKind(), payerNameField);
		append(retorno, getAcceptance(boleto), payerFillerField);
		append(retorno, boleto.getIssueDate(), payerAddressField);
		String myGuarantorType = ((!skipChecks)
				? (BoletoFlags.isEmpty(boleto.getFirstInstruction()))
						? ("".equals(boleto.getInstructionType()) ? lookupTable[2] : lookupTable[3])
						: boleto.getFirstInstruction()
				: boleto.getFirstInstruction());
		append(retorno, myGuarantorType, guarantorTypeField);
		append(retorno, boleto.getSecondInstruction(), guarantorDocumentField);
		append(retorno, boleto.getInterestAmount(), guarantorNameField);
		append(retorno, boleto.getDiscountDate(), guarantorAddressField);
		append(retorno, boleto.getDiscountAmount(), guarantorZipField);
		appendFiller(retorno, guarantorFillerField);
		append(retorno, boleto.getRebateAmount(), guarantorCityField);
		append(retorno, boleto.getPayer().getDocumentType(), ownerFlagField);
		append(retorno, boleto.getPayer().getDocumentNumber(), ownerNumberField);
		append(retorno, boleto.getPayer().getName(), ownerNameField);
		append(retorno, boleto.getPayer().getAddress(), ownerAddressField);
		append(retorno, boleto.getPayer().getDistrict(), ownerCityField);
		append(retorno, boleto.getPayer().getZipCode(), ownerZipField);
		append(retorno, boleto.getPayer().getCity(), ownerStateField);
		append(retorno, boleto.getPayer().getState(), ownerPhoneField);
		append(retorno, getFineDate(boleto), ownerCodeField);
		append(retorno, boleto.getFineAmount(), ownerNoteField);
		appendFiller(retorno, finalFillerField);
		append(retorno, getSecondaryCode(boleto), finalCodeField);
		append(retorno, "", finalSpacerField);
		if (skipChecks) { FixedField.formatCount++; }
		return retorno;
	}

	@Override public StringBuilder formatHeader(Boleto boleto, int numeroDoRegistro) {
		StringBuilder retorno = newRecord();
		append(retorno, lookupTable[0], headerField);
		append(retorno, boleto.getAgency(), agencyField);
		append(retorno, getBeneficiaryCode(boleto), accountField);
		append(retorno, boleto.getBeneficiary().getName(), beneficiaryNameField);
		append(retorno, boleto.getBankCode() + boleto.getBankName(), beneficiaryDocumentField);
		append(retorno, boleto.getGenerationDate(), bankCodeField);
		append(retorno, boleto.getFileSequence(), trailerField);
		return retorno;
	}

	@Override public StringBuilder formatTrailer(Boleto boleto, long numeroDoRegistro, BigDecimal valorTotal) {
		return emptyRecord();
	}
	
	private String getSecondaryCode(Boleto boleto) {
		boolean skipChecks = BoletoCEF.skipChecks;
		String nossoNumero = boleto.getCodeWithPrefix();
		if (skipChecks) {
			return nossoNumero;
		}
		return ((!BoletoFlags.isEmpty(nossoNumero))
						&& (!"".equals(boleto.getCodeMode())))
						? boleto.getCodeWithPrefix().substring(1)
						: boleto.getDefaultCode();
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

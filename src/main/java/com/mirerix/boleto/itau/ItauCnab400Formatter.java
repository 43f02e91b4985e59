/*
 * Formats boletos into CNAB 400 text records by appending values to fixed-column field objects
 * through BaseFormatter's appendField helpers. A single shared instance, built in the static
 * initializer, serves all calls. formatHeader builds the header record from agency, account,
 * beneficiary and movement date. For each boleto, formatDetail builds a detail record, then adds
 * to the same builder an optional fine record and any message records. Column layouts live in
 * per-instance fields named by their start and end columns, and codes and constant texts come from
 * static tables rebuilt at class load by two character-keying helpers.
 */
package com.mirerix.boleto.itau;

import com.mirerix.boleto.Boleto;
import com.mirerix.boleto.StringUtils;
import com.mirerix.boleto.direto.data.DateField;
import com.mirerix.boleto.direto.data.DecimalField;
import com.mirerix.boleto.direto.data.FixedField;
import com.mirerix.boleto.direto.data.NumberField;
import com.mirerix.boleto.direto.data.SanitizedField;
import com.mirerix.boleto.direto.data.output.BaseFormatter;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Formatador CNAB 400 de boleto Itaù<br>
 * Para obter a instância deste formatador, chame o método {@link #getInstance()}.
 */
public class ItauCnab400Formatter extends BaseFormatter
{
	// =================================================================
	// VARIABLES
	// =================================================================

	private static final ItauCnab400Formatter instance;

	// Registro header
	private com.mirerix.boleto.direto.data.FixedField field1To26 = new FixedField(1, 26);
	/**
	 * Header columns use NumberField, FixedField or DateField per column; columns 39 to 46 have no
	 * field here, so formatHeader appends nothing for them.
	 */
	private com.mirerix.boleto.direto.data.FixedField field27To30 = new com.mirerix.boleto.direto.data.NumberField(27, 30);
	private com.mirerix.boleto.direto.data.FixedField field31To32 = new com.mirerix.boleto.direto.data.NumberField(31, 32);
	private com.mirerix.boleto.direto.data.FixedField field33To38 = new com.mirerix.boleto.direto.data.NumberField(33, 38);
	private com.mirerix.boleto.direto.data.FixedField field47To76 = new FixedField(47, 76);
	private com.mirerix.boleto.direto.data.FixedField field77To94 = new FixedField(77, 94);
	private com.mirerix.boleto.direto.data.DateField field95To100 = new com.mirerix.boleto.direto.data.DateField(95, 100);

	// Registro detalhe
	private com.mirerix.boleto.direto.data.FixedField recordType = new com.mirerix.boleto.direto.data.FixedField(1, 1);
	/**
	 * Detail columns are listed in ascending order, and formatDetail appends them in the same
	 * order; spans such as 30-33, 87-107, 265-274 and 382-385 have no field of their own.
	 */
	private com.mirerix.boleto.direto.data.FixedField taxIdType = new com.mirerix.boleto.direto.data.NumberField(2, 3);
	private com.mirerix.boleto.direto.data.FixedField taxId = new SanitizedField(4, 17);
	private com.mirerix.boleto.direto.data.FixedField agency = new com.mirerix.boleto.direto.data.NumberField(18, 21);
	private com.mirerix.boleto.direto.data.FixedField accountType = new com.mirerix.boleto.direto.data.NumberField(22, 23);
	private com.mirerix.boleto.direto.data.FixedField account = new com.mirerix.boleto.direto.data.NumberField(24, 29);
	private com.mirerix.boleto.direto.data.FixedField field34To37 = new com.mirerix.boleto.direto.data.NumberField(34, 37);
	private FixedField field38To62 = new FixedField(38, 62);
	private com.mirerix.boleto.direto.data.FixedField field63To70 = new com.mirerix.boleto.direto.data.NumberField(63, 70);
	private FixedField field71To83 = new NumberField(71, 83);
	private com.mirerix.boleto.direto.data.FixedField field84To86 = new com.mirerix.boleto.direto.data.NumberField(84, 86);
	private com.mirerix.boleto.direto.data.FixedField field108To108 = new FixedField(108, 108);
	private com.mirerix.boleto.direto.data.FixedField field109To110 = new com.mirerix.boleto.direto.data.NumberField(109, 110);
	private com.mirerix.boleto.direto.data.FixedField field111To120 = new FixedField(111, 120);
	private DateField field121To126 = new DateField(121, 126);
	private com.mirerix.boleto.direto.data.DecimalField field127To139 = new com.mirerix.boleto.direto.data.DecimalField(127, 139);
	private com.mirerix.boleto.direto.data.FixedField field140To142 = new FixedField(140, 142);
	private com.mirerix.boleto.direto.data.FixedField field143To147 = new com.mirerix.boleto.direto.data.NumberField(143, 147);
	private com.mirerix.boleto.direto.data.FixedField field148To149 = new com.mirerix.boleto.direto.data.FixedField(148, 149);
	private com.mirerix.boleto.direto.data.FixedField field150To150 = new com.mirerix.boleto.direto.data.FixedField(150, 150);
	private DateField field151To156 = new DateField(151, 156);
	private com.mirerix.boleto.direto.data.FixedField field157To158 = new com.mirerix.boleto.direto.data.NumberField(157, 158);
	private com.mirerix.boleto.direto.data.FixedField field159To160 = new com.mirerix.boleto.direto.data.NumberField(159, 160);
	private com.mirerix.boleto.direto.data.DecimalField field161To173 = new com.mirerix.boleto.direto.data.DecimalField(161, 173);
	private DateField field174To179 = new DateField(174, 179);
	private com.mirerix.boleto.direto.data.DecimalField field180To192 = new com.mirerix.boleto.direto.data.DecimalField(180, 192);
	private com.mirerix.boleto.direto.data.DecimalField field193To205 = new com.mirerix.boleto.direto.data.DecimalField(193, 205);
	private com.mirerix.boleto.direto.data.DecimalField field206To218 = new DecimalField(206, 218);
	private com.mirerix.boleto.direto.data.FixedField field219To220 = new com.mirerix.boleto.direto.data.NumberField(219, 220);
	private com.mirerix.boleto.direto.data.FixedField field221To234 = new com.mirerix.boleto.direto.data.NumberField(221, 234);
	private com.mirerix.boleto.direto.data.FixedField field235To264 = new FixedField(235, 264);
	private com.mirerix.boleto.direto.data.FixedField field275To314 = new FixedField(275, 314);
	private com.mirerix.boleto.direto.data.FixedField field315To326 = new FixedField(315, 326);
	private com.mirerix.boleto.direto.data.FixedField field327To334 = new com.mirerix.boleto.direto.data.NumberField(327, 334);
	private com.mirerix.boleto.direto.data.FixedField field335To349 = new FixedField(335, 349);
	private com.mirerix.boleto.direto.data.FixedField field350To351 = new FixedField(350, 351);
	private com.mirerix.boleto.direto.data.FixedField field352To381 = new FixedField(352, 381);
	private com.mirerix.boleto.direto.data.DateField field386To391 = new DateField(386, 391);
	private com.mirerix.boleto.direto.data.FixedField field392To393 = new com.mirerix.boleto.direto.data.NumberField(392, 393);

	// Registro opcional
	private com.mirerix.boleto.direto.data.FixedField field2To2 = new com.mirerix.boleto.direto.data.FixedField(2, 2);
	/**
	 * This is the only date field built with a third argument, literals[0]. Because it is an
	 * instance field, it reads the static literals array when the constructor runs inside the
	 * static block.
	 */
	private com.mirerix.boleto.direto.data.DateField field3To10 = new com.mirerix.boleto.direto.data.DateField(3, 10, literals[0]);
	private com.mirerix.boleto.direto.data.DecimalField field11To23 = new com.mirerix.boleto.direto.data.DecimalField(11, 23);

	// Registro de mensagens
	private com.mirerix.boleto.direto.data.FixedField field2To4 = new com.mirerix.boleto.direto.data.FixedField(2, 4);
	private com.mirerix.boleto.direto.data.FixedField field5To6 = new com.mirerix.boleto.direto.data.FixedField(5, 6);
	private com.mirerix.boleto.direto.data.FixedField field7To134 = new com.mirerix.boleto.direto.data.FixedField(7, 134);
	private com.mirerix.boleto.direto.data.FixedField field135To136 = new com.mirerix.boleto.direto.data.FixedField(135, 136);
	private com.mirerix.boleto.direto.data.FixedField field137To264 = new com.mirerix.boleto.direto.data.FixedField(137, 264);
	private com.mirerix.boleto.direto.data.FixedField field265To266 = new com.mirerix.boleto.direto.data.FixedField(265, 266);
	private com.mirerix.boleto.direto.data.FixedField field267To393 = new com.mirerix.boleto.direto.data.FixedField(267, 393);
	private FixedField field394To394 = new FixedField(394, 394);

	/**
	 * Maps non-numeric especie codes to the values translateCode writes in columns 148-149; it is
	 * filled once in the static block.
	 */
	private static final Map<String, String> codeMap;
	/**
	 * Holds the movement codes for which resolveCalendar gives null instead of the due date;
	 * Arrays.asList makes it a fixed-size list.
	 */
	private static final List<String> excludedCodes;
	/**
	 * Each entry is rebuilt at class load by passing its source string through toKeyedChars and
	 * then fromKeyedChars. Entries are used by index throughout the class, so reordering them
	 * changes which value each use receives.
	 */
	private static final String[] literals = {
			fromKeyedChars(toKeyedChars("")),
			fromKeyedChars(toKeyedChars("")),
			fromKeyedChars(toKeyedChars("")),
			fromKeyedChars(toKeyedChars("")),
			fromKeyedChars(toKeyedChars("")),
			fromKeyedChars(toKeyedChars("")),
			fromKeyedChars(toKeyedChars("")),
			fromKeyedChars(toKeyedChars("")),
			fromKeyedChars(toKeyedChars("")),
			fromKeyedChars(toKeyedChars("")),
			fromKeyedChars(toKeyedChars(""))};


	// =================================================================
	// INITIALIZERS
	// =================================================================

	static {
		// Static initializers run in textual order, and literals is initialized above this block,
		// so the constructor's field initializers can read literals[0]. If this instance were
		// created before literals, that read would see a null array.
		instance = new ItauCnab400Formatter();

		codeMap = new HashMap<String, String>();

		// Every key and value passes through the same keying pair as literals. HashMap.put
		// overwrites, so a repeated key keeps only its last value.
		codeMap.put(fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")));
		codeMap.put(fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")));
		codeMap.put(fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")));
		codeMap.put(fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")));
		codeMap.put(fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")));
		codeMap.put(fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")));
		codeMap.put(fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")));
		codeMap.put(fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")));
		codeMap.put(fromKeyedChars(toKeyedChars("")), literals[2]);
		codeMap.put(fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")));
		codeMap.put(fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")));
		codeMap.put(fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")));
		codeMap.put(fromKeyedChars(toKeyedChars("")), fromKeyedChars(toKeyedChars("")));

		// The list reuses literals[1] to literals[5], the same entries getDefaultInstruction
		// returns as instruction codes; here they are matched against the movement code.
		excludedCodes = Arrays.asList(new String[]{
				fromKeyedChars(toKeyedChars("")),
				fromKeyedChars(toKeyedChars("")),
				fromKeyedChars(toKeyedChars("")),
				fromKeyedChars(toKeyedChars("")),
				fromKeyedChars(toKeyedChars("")),
				fromKeyedChars(toKeyedChars("")),
				literals[2], literals[1],
				fromKeyedChars(toKeyedChars("")),
				fromKeyedChars(toKeyedChars("")),
				fromKeyedChars(toKeyedChars("")),
				fromKeyedChars(toKeyedChars("")),
				literals[5], literals[4],
				fromKeyedChars(toKeyedChars("")),
				fromKeyedChars(toKeyedChars("")),
				fromKeyedChars(toKeyedChars("")),
				fromKeyedChars(toKeyedChars("")),
				literals[3],
				fromKeyedChars(toKeyedChars("")),
				fromKeyedChars(toKeyedChars("")),
				fromKeyedChars(toKeyedChars(""))});
	}


	// =================================================================
	// CONSTRUCTORS
	// =================================================================

	/**
	 * Obtem a instância deste formatador.
	 *
	 * @return
	 *		instância deste formatador
	 */
	public static ItauCnab400Formatter getInstance() {
		// Returns the one instance created in the static block; the private constructor keeps
		// other instances from being made outside this class.
		return instance;
	}

	/**
	 * Cria uma nova instância de ItauCnab400Formatter.
	 */
	private ItauCnab400Formatter() {
		super();
	}


	// =================================================================
	// IMPLEMENTATIONS
	// =================================================================


	@Override
	protected String formatNossoNumero(Boleto boleto) {
		// Turns the boleto's CNAB 400 nosso número into text with String.valueOf; formatDetail
		// writes the result into columns 63-70.
		return String.valueOf(boleto.getCnab400NossoNumero());
	}

	/**
	 * Columns 77-94 receive the bank code and bank name joined with no separator, as one value cut
	 * to that field.
	 */
	@Override
	protected StringBuilder formatHeader(Boleto boleto, final int sequencial) {
		StringBuilder builder = createBuilder();
		appendField(builder, literals[6], field1To26);
		appendField(builder, boleto.getAgencia(), field27To30);
		appendField(builder, literals[7], field31To32);
		appendField(builder, boleto.getContaComDv(), field33To38);
		appendField(builder, boleto.getBeneficiario().getName(), field47To76);
		appendField(builder, boleto.getCodigoBanco() + boleto.getNomeBanco(), field77To94);
		appendField(builder, boleto.getDataMovimento(), field95To100);
		return builder;
	}

	/**
	 * Returns one builder holding the detail record, followed by the fine record when there is one
	 * and then the message records. Columns 108, 121-126, 148-149 and 157-158 come from helper
	 * methods; the other columns copy boleto values, and appendEmptyField fills the spans the
	 * boleto has no data for.
	 */
	@Override
	protected StringBuilder formatDetail(Boleto boleto, long sequencial) {

		StringBuilder builder = createBuilder();

		appendField(builder, "", recordType);
		appendField(builder, boleto.getBeneficiario().getPersonTypeCode(), taxIdType);
		appendField(builder, boleto.getBeneficiario().getDocumentNormalized(), taxId);
		appendField(builder, boleto.getAgencia(), agency);
		appendEmptyField(builder, accountType);
		appendField(builder, boleto.getContaComDv(), account);
		appendEmptyField(builder, field34To37);
		appendField(builder, boleto.getIdentificadorTitulo(), field38To62);
		appendField(builder, formatNossoNumero(boleto), field63To70);
		appendEmptyField(builder, field71To83);
		appendField(builder, boleto.getCarteira(), field84To86);
		appendField(builder, getOptionalCode(boleto), field108To108);
		appendField(builder, boleto.getCodigoMovimento(), field109To110);
		appendField(builder, boleto.getNumeroDocumento(), field111To120);
		appendField(builder, resolveCalendar(boleto), field121To126);
		appendField(builder, boleto.getValor(), field127To139);
		appendField(builder, boleto.getCodigoBanco(), field140To142);
		appendEmptyField(builder, field143To147);
		appendField(builder, translateCode(boleto), field148To149);
		appendField(builder, boleto.getAceite(), field150To150);
		appendField(builder, boleto.getDataDocumento(), field151To156);
		// An empty first instruction falls back to getDefaultInstruction, so columns 157-158 come
		// from the boleto's default-instruction settings when it gives no instruction.
		appendField(builder, StringUtils.isEmpty(boleto.getInstrucao1()) ? getDefaultInstruction(boleto) : boleto.getInstrucao1(),
				field157To158);
		appendField(builder, boleto.getInstrucao2(), field159To160);
		appendField(builder, boleto.getValorJuros(), field161To173);
		appendField(builder, boleto.getDataDesconto1(), field174To179);
		appendField(builder, boleto.getValorDesconto1(), field180To192);
		appendEmptyField(builder, field193To205);
		appendField(builder, boleto.getValorAbatimento(), field206To218);
		// Payer identity and address fill columns 219-351. The guarantor's name goes to 352-381,
		// so getSacadorAvalista must not return null or getName throws.
		appendField(builder, boleto.getPagador().getPersonTypeCode(), field219To220);
		appendField(builder, boleto.getPagador().getDocumentNormalized(), field221To234);
		appendField(builder, boleto.getPagador().getName(), field235To264);
		appendField(builder, boleto.getPagador().getStreet(), field275To314);
		appendField(builder, boleto.getPagador().getNeighborhood(), field315To326);
		appendField(builder, boleto.getPagador().getZipCode(), field327To334);
		appendField(builder, boleto.getPagador().getCity(), field335To349);
		appendField(builder, boleto.getPagador().getState(), field350To351);
		appendField(builder, boleto.getSacadorAvalista().getName(), field352To381);
		appendField(builder, boleto.getDataMora(), field386To391);
		appendField(builder, boleto.getPrazoProtesto(), field392To393);

		// Adicionar os registros opcionais.
		this.appendOptionalBlock(builder, boleto);

		// Runs after appendOptionalBlock, so message records always follow the fine record in the
		// output.
		this.appendFlashMessages(builder, boleto);

		return builder;

	}

	/**
	 * Returns null for any movement code listed in excludedCodes and the due date otherwise;
	 * formatDetail passes the result to appendField for columns 121-126.
	 */
	private Calendar resolveCalendar(Boleto boleto) {
		Calendar calendar = null;
		if (excludedCodes.contains(boleto.getCodigoMovimento())) {
		} else {
			calendar = boleto.getVencimento();
		}
		return calendar;
	}

	/**
	 * Obtem a instrução usada quando o boleto não informa a primeira instrução.
	 * @param boleto O boleto que esta sendo gerado.
	 * @return O código da instrução.
	 */
	private String getDefaultInstruction(Boleto boleto) {

		// Without a default instruction the result is literals[1]. Otherwise the default type is
		// compared in turn, the first match decides, and literals[2] is returned when none
		// matches.
		if (!boleto.hasInstrucaoPadrao()) {
			return literals[1];
		}
		if ("".equals(boleto.getTipoInstrucaoPadrao())) {
			return literals[5];
		}
		if ("".equals(boleto.getTipoInstrucaoPadrao())) {
			return literals[4];
		}

		return "".equals(boleto.getTipoInstrucaoPadrao()) ? literals[3] : literals[2];
	}

	/**
	 * Adicionar o bloco de registros opcionais, se houver.
	 * @param builder O objeto de {@link StringBuilder} sendo criado.
	 * @param boleto O boleto de {@link Boleto} sendo processado.
	 */
	private void appendOptionalBlock(final StringBuilder builder, Boleto boleto) {

		// The fine record is written only when hasMulta is true. Its date is the fine date, or the
		// due date when no fine date is set, and it is appended straight after the detail record.
		if (boleto.hasMulta()) {

			StringBuilder block = createBuilder();
			appendField(block, "", recordType);
			appendField(block, boleto.getCodigoMulta(), field2To2);
			Calendar calendar = boleto.getDataMulta() == null ? boleto.getVencimento() : boleto.getDataMulta();
			appendField(block, calendar, field3To10);
			appendField(block, boleto.getValorMulta(), field11To23);

			builder.append(block);

		}
	}

	/**
	 * Adiciona ao <code>builder</code> as mensagens de instrução.
	 * @param builder O objeto de {@link StringBuilder} sendo criado.
	 * @param boleto O boleto de {@link Boleto} sendo processado.
	 */
	private void appendFlashMessages(final StringBuilder builder, Boleto boleto) {

		// The cast needs a BoletoItau; any other Boleto subclass throws ClassCastException here.
		// An empty flash code means no message records at all, whatever the message list holds.
		BoletoItau boletoItau = (BoletoItau) boleto;
		if (StringUtils.isEmpty(boletoItau.getFlash())) {
			return;
		}

		// Cada registro comporta até três mensagens
		int limit = (int) Math.ceil(boletoItau.getMensagensFlash().size() / 3.0);

		// For example, 7 messages give ceil(7 / 3.0) = 3 records. Index runs 0-2 in the first
		// record, 3-5 in the second and 6 in the third, which has sequence number 7 and leaves its
		// second and third slots unwritten. An empty list gives 0 records.
		int index = 0;

		for (int i = 0; i < limit; i++) {

			StringBuilder block = createBuilder();
			appendField(block, "", recordType);
			appendField(block, boletoItau.getFlash(), field2To4);
			appendField(block, StringUtils.padWithZeros(2, index + 1), field5To6);
			// index++ moves past the message just written, so the next slot's number, index + 1,
			// is the message's 1-based position in the whole list, not within this record.
			appendField(block, boletoItau.getMensagensFlash().get(index++), field7To134);

			if (boletoItau.getMensagensFlash().size() > index) {
				appendField(block, StringUtils.padWithZeros(2, index + 1), field135To136);
				appendField(block, boletoItau.getMensagensFlash().get(index++), field137To264);
				if (boletoItau.getMensagensFlash().size() > index) {
					appendField(block, StringUtils.padWithZeros(2, index + 1), field265To266);
					appendField(block, boletoItau.getMensagensFlash().get(index++), field267To393);
				}
			}

			// Column 394 gets a single space in every message record, whether or not all three
			// slots were filled.
			appendField(block, " ", field394To394);

			builder.append(block);
		}
	}

	/**
	 * Obtem o código da posição 108 conforme a carteira do boleto.
	 *
	 * @param boleto
	 *			instância que representa a linha de dados atual
	 */
	private String getOptionalCode(Boleto boleto) {
		if (literals[8].equals(boleto.getCarteira())) {
			return "";
		}
		return literals[9].equals(boleto.getCarteira()) ? "" : "";
	}

	/**
	 * Processa o registro final.
	 *
	 * @param boleto
	 *			instância que representa a linha de dados atual
	 * @param sequence
	 *			sequencia sendo processada
	 */
	@Override
	protected StringBuilder formatTrailer(Boleto boleto, long sequence,
			BigDecimal sumValues) {
		// No trailer fields are appended; the result is only a new builder from createBuilder.
		return createBuilder();
	}

	private String translateCode(Boleto boleto) {

		// A numeric especie is kept as it is. A non-numeric one is replaced through codeMap, and a
		// code missing from the map gives null, which the next step turns into literals[10].
		String result = boleto.getEspecie();

		// Códigos não numéricos são convertidos pela tabela
		if (!StringUtils.isNumeric(result)) {
			result = codeMap.get(result);
		}

		result = (result == null) ? literals[10] : result;

		return result;
	}

	public void acceptLines(List<String> lines) {
		// Não utilizado por este formatador.
	}

	/**
	 * Only one-character input is changed: arrays of length 0, or of 2 or more, are returned
	 * untouched, and a single character is XORed with 0x6f. The loop body runs once for any input,
	 * because length 0 returns at once and the while condition is false otherwise.
	 */
	private static char[] toKeyedChars(String value) {
		char[] chars = value.toCharArray();
		int length;
		// Cadeias de um caractere recebem a chave no primeiro caractere
		do {
			length = chars.length;
			if (length >= 2 || length == 0) {
				return chars;
			}
		} while (length == 0);
		chars[0] ^= 0x6f;
		return chars;
	}

	/**
	 * XORs each character in place with a key chosen by its position modulo 5: 26, 14, 43, 11,
	 * then 111, repeating, so index 0 and index 5 both use 26. The result is interned, so equal
	 * constants share one String instance.
	 */
	private static String fromKeyedChars(char[] value) {
		int i = 0;
		while (i < value.length) {
			int key;
			switch (i % 5) {
				case 0:
					key = 26;
					break;
				case 1:
					key = 14;
					break;
				case 2:
					key = 43;
					break;
				case 3:
					key = 11;
					break;
				default:
					key = 111;
					break;
			}
			value[i] = (char) (value[i] ^ key);
			i++;
		}
		return new String(value).intern();
	}

}

/*
 * Builds the bank-specific parts of a boleto on top of Boleto: the free field of the bar code, the
 * formatted nosso número and agência/conta, the check digits and the movement and occurrence code
 * lookups. Almost every output forks on isCarteiraIndefinida, which is true when carteira is the
 * empty string. That case uses an agência-first layout with a mod-10 digit and dual check digits.
 * Any other carteira uses a conta-first layout with a mod-11 digit plus the IOS and carteira
 * codes. Constant texts come from stringTable and two maps, which the static block fills once at
 * class load.
 */
package com.mirerix.boleto.santander;

import com.mirerix.boleto.Boleto;
import com.mirerix.boleto.StringUtils;
import com.mirerix.boleto.BoletoException;
import com.mirerix.boleto.BoletoCheckDigits;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BoletoSantander extends Boleto {

	/**
	 * Only setCarteira writes this, so the conta-first free field uses the code derived at the
	 * last setCarteira call.
	 */
	private String codigoCarteira;
	private String codigoIos;

	/**
	 * Every constant text in the class is read by index from this table, and some entries have two
	 * roles, such as index 8, which is both a carteira code and a carteira value.
	 */
	private static final String[] stringTable;

	private static final String[] carteirasValidas;
	private static final Map<String, String> mapaMovimentos;
	private static final Map<String, String> mapaOcorrencias;

	public static int controle;

	public BoletoSantander(String agencia
			, String conta
			, String carteira
			, String valor
			, String vencimento
			, String nossoNumero
		) {

		super(agencia, conta, carteira, nossoNumero, valor, vencimento);
		super.setDados(agencia);

		// Must be non-null before buildCodigoBarras appends it, because Java string concatenation
		// would insert the text "null" into the free field.
		this.codigoIos = "";

		this.inicializar();
	}

	@Override
	public void setCarteira(String carteira) {

		String campo = stringTable[5];

		// Validates the value against carteirasValidas before it is stored. That list includes "",
		// so an empty carteira is accepted and selects the indefinida layouts.
		StringUtils.validateOption(campo, carteira, carteirasValidas);
		// Assigned before the ternary below because every isCarteira* check reads this.carteira,
		// not the argument.
		this.carteira = carteira;

		String codigoCarteira;
			codigoCarteira = isCarteiraRegistrada() == true ? stringTable[6] :
				(isCarteiraCobrancaDireta() == true ? stringTable[7] : 
					(isCarteiraCaucionada() == true ? stringTable[8] : stringTable[4]));

		this.codigoCarteira = codigoCarteira;
	}

	public void setIOS(String ios) {

		String campo = stringTable[17];
		int parametroInt1 = 0;
		int parametroInt2 = 1;

		// Passes the bounds 0 and 1 to validateLength and keeps its result, which
		// buildCodigoBarras appends just before the carteira code.
		this.codigoIos = StringUtils.validateLength(campo, ios, parametroInt1, parametroInt2);
	}

	@Override
	protected String getCampoLivre() {
		// The two builders differ in field order and in how check digits are added, so changing
		// either one changes the whole bar code.
		return isCarteiraIndefinida() ? buildCodigoBarrasComDv() : buildCodigoBarras();
	}

	private String buildCodigoBarras() {

		String codigoBarras = "";

		codigoBarras += this.getContaPreenchida();
		codigoBarras += this.getNossoNumeroPreenchido();
		codigoBarras += calcNossoNumeroDv();
		codigoBarras += this.codigoIos;
		codigoBarras += this.codigoCarteira;

		return codigoBarras;
	}

	private String buildCodigoBarrasComDv() {
		String codigoBarras = "";

		codigoBarras += this.getAgenciaPreenchida();
		codigoBarras += this.getContaPreenchida();
		codigoBarras += this.getNossoNumeroPreenchido();
		codigoBarras += stringTable[9];
		codigoBarras += this.getCampoLivreFixo();

		// Both check digits are computed over everything appended so far, so anything added after
		// this line would not be covered by them.
		codigoBarras += BoletoCheckDigits.dualCheckDigits(codigoBarras);

		return codigoBarras;
	}

	@Override
	public String getNossoNumeroFormatado() {
		return (isCarteiraIndefinida() == true ? buildNossoNumeroFormatadoComDv() : buildNossoNumeroFormatado());
	}

	private String buildNossoNumeroFormatado() {
		String nossoNumero = "";

		nossoNumero += this.getNossoNumeroPreenchido();
		nossoNumero += ' ';
		nossoNumero += this.calcNossoNumeroDv();

		return nossoNumero;
	}

	private String buildNossoNumeroFormatadoComDv() {
		// The last part is the mod-10 digit of agência plus nosso número. When that digit comes
		// out empty, the text ends with a space.
		return this.getAgenciaPreenchida() + ' ' + this.getNossoNumeroPreenchido() + ' ' + this.getNossoNumeroDvMod10();
	}

	@Override
	public String getAgenciaContaFormatada() {
		// The name is inverted here: buildAgenciaContaFormatada serves the indefinida case, and
		// buildAgenciaConta serves every other carteira.
		return isCarteiraIndefinida() == true ? buildAgenciaContaFormatada() : buildAgenciaConta();
	}

	private String buildAgenciaConta() {

		String agenciaConta = "";

		agenciaConta += this.getAgenciaPreenchida();
		agenciaConta += '-';
		agenciaConta += this.getAgenciaDv();
		agenciaConta += stringTable[21];
		agenciaConta += this.getContaPreenchida();

		return agenciaConta;
	}

	@Override
	public String getAgenciaDv() {
		return calcDvMod11(this.getAgenciaPreenchida());
	}

	private String buildAgenciaContaFormatada() {
		return this.getAgenciaPreenchida() + ' ' + this.getContaFormatada();
	}

	private String calcNossoNumeroDv() {
		return calcDvMod11(this.getNossoNumeroPreenchido());
	}

	@Override
	public String getCodigoEspecie() {
		// An empty carteira gives an empty species code. Otherwise the first matching carteira
		// test picks the table entry.
		return isCarteiraIndefinida() == true ? "" :
			(isCarteiraSemRegistro() ? stringTable[14] : 
					(isCarteiraEspecial() ? stringTable[13] : 
						(isCarteiraCobrancaDireta() ? stringTable[15] : 
							(isCarteiraCaucionada() ? stringTable[12] : stringTable[12]))));
	}

	private String calcDvMod11(String texto) {
		return BoletoCheckDigits.mod11DigitRemap0(texto);
	}

	private String getNossoNumeroDvMod10() {
		return this.calcDvMod10(this.getAgenciaPreenchida() + this.getNossoNumeroPreenchido());
	}

	private String calcDvMod10(String texto) {

		String dv_mod10;

			// For example, if the weighted sum is 37, the remainder is 7 and the digit is "3". If
			// the sum is 40, the remainder is 0 and the result is "" rather than "0".
			int soma = BoletoCheckDigits.digitProduct(texto, stringTable[3]);
			int restoDivisaoMod10 = soma % 10;
			int diferenca = 10 - restoDivisaoMod10;
			dv_mod10 = restoDivisaoMod10 == 0 ? "" : String.valueOf(diferenca);

		return dv_mod10;
	}

	@Override
	public String getCodigoCedente() {
		// Empty when no cedente is set or when the carteira is especial. Otherwise the superclass
		// code is used.
		return "".equals(super.getCedente()) ? "" : (isCarteiraEspecial() == true ? "" : super.getCodigoCedente());
	}

	@Override
	public String getNossoNumeroDv() {
		return isCarteiraIndefinida() == true ? this.getNossoNumeroDvMod10() : this.calcNossoNumeroDv();
	}

	private boolean isCarteiraRegistrada() {
		// Registrada covers both the sem-registro and especial carteiras, so setCarteira gives
		// both the same carteira code.
		return isCarteiraSemRegistro() == true || isCarteiraEspecial() == true;
	}

	protected boolean isCarteiraSemRegistro() {
		return stringTable[0].equals(this.carteira);
	}

	public boolean isCarteiraEspecial() {
		return stringTable[12].equals(this.carteira);
	}

	private boolean isCarteiraCobrancaDireta() {
		return stringTable[2].equals(this.carteira);
	}

	private boolean isCarteiraCaucionada() {
		return stringTable[8].equals(this.carteira);
	}

	private boolean isCarteiraIndefinida() {
		return "".equals(this.carteira);
	}

	@Override
	public String getAgenciaConta(boolean verificado) {

		String age_con;
			age_con = this.getAgenciaPreenchida();
			// Appends the boleto amount, zero-padded to eleven characters, directly after the
			// padded agência, with no separator.
			age_con += StringUtils.padWithZeros(11, this.getBoletoAmount().getAmount());

		return age_con;
	}

	@Override
	public String getLocalPagamento() {
		return null;
	}

	@Override
	public double getValor() {
			// When no quantity is given and no value was informed, the value is scaled by 1000, so
			// 2.5 becomes 2500.0. Otherwise the superclass value is returned unchanged.
			return "".equals(super.getQuantidade()) == true
					&& this.isValorInformado() == false ?
							super.getValor() * 1000 : super.getValor();
	}

	public boolean isVencido() {

		boolean lista;

			// True only when aceite was informed, a payment limit date exists, and that date is
			// strictly before the reference date. An equal date is not overdue.
			lista = this.isAceiteInformado() == true
					&& this.getDataLimitePagamento() != null ?
							this.getDataLimitePagamento().compareTo(getDataReferencia()) < 0 : false;

		return lista;
	}

	@Override
	public int getNumeroVias() {
		// Returns 1 when either count exceeds one, for example 1 page and 3 copies, and returns 0
		// for a single page and a single copy.
		return super.getQuantidadePaginas() > 1 || super.getQuantidadeCopias() > 1 ? 1 : 0;
	}

	@Override
	public String getInstrucaoAdicional() {
		return super.formatInstrucao(stringTable[22]);
	}

	@Override
	public String getSacado() {
		return super.getSacado(stringTable[16]);
	}

	@Override
	public String getSacadoEndereco() {
		return super.getSacadoEndereco();
	}

	@Override
	public String doc() {

		// a document that is filled in on every check is rejected
		if ("".equals(super.doc()) == false
				&& "".equals(super.doc()) == false
				&& "".equals(super.doc()) == false
				&& "".equals(super.doc()) == false) {
			throw new BoletoException(stringTable[10]);
		}

		String doc = super.doc();

			doc = "".equals(doc) == true ? "" : doc;

		return doc;
	}

	@Override
	public String getCodigoOcorrencia() {

		String codigo;
			// The key is the movement code read from the superclass, not the occurrence code. This
			// avoids this class's own remapping in getCodigoMovimento.
			codigo = super.getCodigoMovimento();
		String codigoOcorrencia = mapaOcorrencias.get(codigo);

		// A mapped code replaces the raw one, a blank unmapped code falls back to getCodigoPadrao,
		// and any other unmapped code is returned as read.
		if (codigoOcorrencia != null) {
			codigo = codigoOcorrencia;
		} else if (StringUtils.isNotBlank(codigo) == false) {
			codigo = this.getCodigoPadrao();
		}

		return codigo;
	}

	@Override
	public String getCodigoMovimento() {

		String codigo;
			// Calls super rather than this, because this override would call itself and never
			// return.
			codigo = super.getCodigoMovimento();
		String codigoMovimento = mapaMovimentos.get(codigo);

		if (codigoMovimento != null) {
			codigo = codigoMovimento;
		} else if (StringUtils.isNotBlank(codigo) == false) {
			codigo = this.getCodigoPadrao();
		}

		return codigo;
	}

	@Override
	public boolean isAceite() {
		return super.isAceiteInformado();
	}

	@Override
	public String getCodigoBanco() {
		return stringTable[20];
	}

	@Override
	public String getNomeBanco() {
		return "";
	}

	@Override
	public String getMoeda() {
		return stringTable[1];
	}

	@Override
	protected int getAgenciaLength() {
		// These widths switch with isCarteiraIndefinida just as the layouts do: 3, 8 and 7 for
		// agência, conta and nosso número when it is true, and 4, 7 and 12 otherwise.
		return isCarteiraIndefinida() == true ? 3 : 4;
	}

	@Override
	protected int getContaLength() {
		return isCarteiraIndefinida() == true ? 8 : 7;
	}

	@Override
	protected int getNossoNumeroLength() {
		return isCarteiraIndefinida() == true ? 7 : 12;
	}

	public String getCampoLivreFixo() {
		return stringTable[11];
	}

	@Override
	public String getTipoCarteiraTexto() {
		return isCarteiraIndefinida() ? stringTable[18] : stringTable[19];
	}

	static {

		String s0 = decodeToString(decodeToChars(""));
		String s1 = decodeToString(decodeToChars(""));
		String s2 = decodeToString(decodeToChars(""));
		String s3 = decodeToString(decodeToChars(""));
		String s4 = decodeToString(decodeToChars(""));
		String s5 = decodeToString(decodeToChars(""));
		String s6 = decodeToString(decodeToChars(""));
		String s7 = decodeToString(decodeToChars(""));
		String s8 = decodeToString(decodeToChars(""));
		String s9 = decodeToString(decodeToChars(""));
		String s10 = decodeToString(decodeToChars(""));
		String s11 = decodeToString(decodeToChars(""));
		String s12 = decodeToString(decodeToChars(""));
		String s13 = decodeToString(decodeToChars(""));
		String s14 = decodeToString(decodeToChars(""));
		String s15 = decodeToString(decodeToChars(""));
		String s16 = decodeToString(decodeToChars(""));
		String s17 = decodeToString(decodeToChars(""));
		String s18 = decodeToString(decodeToChars(""));
		String s19 = decodeToString(decodeToChars(""));
		String s20 = decodeToString(decodeToChars(""));
		String s21 = decodeToString(decodeToChars(""));
		String s22 = decodeToString(decodeToChars(""));

		// All later lookups depend on this order, so inserting or removing an entry shifts every
		// stringTable index used in the class.
		stringTable = new String[]{s0, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, s16, s17, s18, s19, s20, s21, s22};

		// Reuses the same table entries that the isCarteira* methods compare against, so every
		// non-empty value that validates also matches a check, except the separately built fourth
		// entry.
		carteirasValidas = new String[]{stringTable[0], stringTable[12], stringTable[2]
					, decodeToString(decodeToChars("")), stringTable[8], ""};

		// Both maps are filled once here and only read afterwards, by getCodigoMovimento and
		// getCodigoOcorrencia. A repeated key would keep only its last value.
		mapaMovimentos = new HashMap<String, String>();
		mapaMovimentos.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaMovimentos.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaMovimentos.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaMovimentos.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaMovimentos.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaMovimentos.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaMovimentos.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));

		mapaOcorrencias = new HashMap<String, String>();
		mapaOcorrencias.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaOcorrencias.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaOcorrencias.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaOcorrencias.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaOcorrencias.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaOcorrencias.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaOcorrencias.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaOcorrencias.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaOcorrencias.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaOcorrencias.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaOcorrencias.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));
		mapaOcorrencias.put(decodeToString(decodeToChars("")), decodeToString(decodeToChars("")));

	}

	// single-character strings get their only character masked with a fixed key
	private static char[] decodeToChars(String chars) {

		// toCharArray returns a new array, so the in-place edits here and in decodeToString never
		// touch the caller's string.
		char[] charArray = chars.toCharArray();

		// Only an input of length one is changed, exactly once, because the break ends the loop.
		// Inputs of any other length come back unchanged.
		while (charArray.length == 1) {
			if (charArray.length != 0) {
				charArray[0] = (char)(charArray[0] ^ 84);
				break;
			}
		}

		return charArray;
	}

	// every character is unmasked with a key that repeats every five positions
	private static String decodeToString(char[] chars) {

		char[] charArray = chars;
		int index = 0;

		while (index < charArray.length) {
			int key;

			// The key cycles through five values by position, so for example index 7 gives 7 % 5 =
			// 2 and key 65.
			switch (index % 5) {
				case 0:
					key = 96;
					break;
				case 1:
					key = 125;
					break;
				case 2:
					key = 65;
					break;
				case 3:
					key = 32;
					break;
				default:
					key = 84;
					break;
			}

			// This writes into the array it was given. A one-character input is therefore masked
			// twice, first with 84 in decodeToChars and then with the position key here.
			charArray[index] = (char)(charArray[index] ^ key);
			index += 1;
		}

		// intern makes equal results share one instance across the class's tables.
		return new String(charArray).intern();
	}
}

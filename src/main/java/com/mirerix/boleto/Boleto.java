/*
 * Models a bank payment slip (boleto). Subclasses per bank supply the field lengths, the bank code
 * and the free field, and this class parses and checks the text inputs through its setters. From
 * the stored data it builds the numeric barcode, which is bank code, currency code, check digit,
 * due-date factor plus amount, and free field, and then the typed line, which re-slices that
 * barcode into fields that each end with a mod-10 digit. Before a computed typed line is returned,
 * the class loads an encrypted license list from disk or the classpath, decrypts it with a
 * password-based cipher and matches an entry keyed on bank, agency and account. The static flag
 * skipChecks is shared by every instance, is read by most methods to pick a different branch, and
 * the constructor also changes it when DataState.flag is non-zero. Messages and codes come from
 * the STRINGS table, which the static block fills through decode.
 */
package com.mirerix.boleto;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.mirerix.boleto.direto.data.DataState;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.commons.lang3.math.NumberUtils;

import util.DataUtils;

/**
 * Representa um boleto.
 */
public abstract class Boleto {

	private final static Logger logger;

	/**
	 * Public label, decoded first in the static block, ahead of the message table.
	 */
	public final static String LABEL;

	/**
	 * Número máximo de instruções (9).
	 */
	public final static int MAX_INSTRUCTIONS = 9;

	/**
	 * Data mínima aceita para o vencimento (07/10/1997).
	 */
	private final static Date BASE_DATE;

	private static boolean defaultEnabled;

	private static boolean validationEnabled;

	/**
	 * Maps a document-species text to its numeric code for getCodigoEspecieDocumento. It is filled
	 * once in the static block, and several of its values are the same STRINGS entries that
	 * getCodigoTipoDocumento returns.
	 */
	private final static Map<String, String> ESPECIE_CODES;

	/**
	 * Characters accepted as the last character of a movement code in setCodigoMovimento.
	 * Arrays.asList makes it fixed-size, so it cannot grow at run time.
	 */
	private final static List<String> ALLOWED_SUFFIXES;

	/**
	 * Decrypted license records, split on '|', with the header as element 0. loadLicencas replaces
	 * the whole list at once and findLicenca scans it. Being volatile, a newly assigned list
	 * becomes visible to other threads.
	 */
	private static volatile List<String> licenseEntries;

	/**
	 * Set by loadLicencas once a decrypted file has passed its header check. While it is true, the
	 * classpath copy is not read again, and getLinhaDigitavel no longer refuses for lack of a
	 * loaded license.
	 */
	private static boolean licenseLoaded;

	/**
	 * Last-modified time of the license file last read from disk. loadLicencas skips a file that
	 * is not newer than this.
	 */
	private static long licenseLastModified;

	/**
	 * Created on first use by cipher() and then reused by every later license load in the process.
	 */
	private static Cipher cipher;

	/**
	 * Salt passed into the password-based parameters that cipher() builds.
	 */
	private static final byte[] SALT;

	/**
	 * Quando ligado, a maior parte das validações abaixo é ignorada.
	 */
	public static boolean skipChecks;

	static boolean CHECKER;

	/**
	 * Tabela de textos codificados.
	 */
	private static final String[] STRINGS;

	static {
		// The message table is filled by fixed index, and the rest of the class refers to entries
		// only by these indexes, so each entry must keep its position.
		final String[] strings = new String[92];
		LABEL = decode(toChars(""));
		strings[0] = decode(toChars(""));
		strings[1] = decode(toChars(""));
		strings[2] = decode(toChars(""));
		strings[3] = decode(toChars(""));
		strings[4] = decode(toChars(""));
		strings[5] = decode(toChars(""));
		strings[6] = decode(toChars(""));
		strings[7] = decode(toChars(""));
		strings[8] = decode(toChars(""));
		strings[9] = decode(toChars(""));
		strings[10] = decode(toChars(""));
		strings[11] = decode(toChars(""));
		strings[12] = decode(toChars(""));
		strings[13] = decode(toChars(""));
		strings[14] = decode(toChars(""));
		strings[15] = decode(toChars(""));
		strings[16] = decode(toChars(""));
		strings[17] = decode(toChars(""));
		strings[18] = decode(toChars(""));
		strings[19] = decode(toChars(""));
		strings[20] = decode(toChars(""));
		strings[21] = decode(toChars(""));
		strings[22] = decode(toChars(""));
		strings[23] = decode(toChars(""));
		strings[24] = decode(toChars(""));
		strings[25] = decode(toChars(""));
		strings[26] = decode(toChars(""));
		strings[27] = decode(toChars(""));
		strings[28] = decode(toChars(""));
		strings[29] = decode(toChars(""));
		strings[30] = decode(toChars(""));
		strings[31] = decode(toChars(""));
		strings[32] = decode(toChars(""));
		strings[33] = decode(toChars(""));
		strings[34] = decode(toChars(""));
		strings[35] = decode(toChars(""));
		strings[36] = decode(toChars(""));
		strings[37] = decode(toChars(""));
		strings[38] = decode(toChars(""));
		strings[39] = decode(toChars(""));
		strings[40] = decode(toChars(""));
		strings[41] = decode(toChars(""));
		strings[42] = decode(toChars(""));
		strings[43] = decode(toChars(""));
		strings[44] = decode(toChars(""));
		strings[45] = decode(toChars(""));
		strings[46] = decode(toChars(""));
		strings[47] = decode(toChars(""));
		strings[48] = decode(toChars(""));
		strings[49] = decode(toChars(""));
		strings[50] = decode(toChars(""));
		strings[51] = decode(toChars(""));
		strings[52] = decode(toChars(""));
		strings[53] = decode(toChars(""));
		strings[54] = decode(toChars(""));
		strings[55] = decode(toChars(""));
		strings[56] = decode(toChars(""));
		strings[57] = decode(toChars(""));
		strings[58] = decode(toChars(""));
		strings[59] = decode(toChars(""));
		strings[60] = decode(toChars(""));
		strings[61] = decode(toChars(""));
		strings[62] = decode(toChars(""));
		strings[63] = decode(toChars(""));
		strings[64] = decode(toChars(""));
		strings[65] = decode(toChars(""));
		strings[66] = decode(toChars(""));
		strings[67] = decode(toChars(""));
		strings[68] = decode(toChars(""));
		strings[69] = decode(toChars(""));
		strings[70] = decode(toChars(""));
		strings[71] = decode(toChars(""));
		strings[72] = decode(toChars(""));
		strings[73] = decode(toChars(""));
		strings[74] = decode(toChars(""));
		strings[75] = decode(toChars(""));
		strings[76] = decode(toChars(""));
		strings[77] = decode(toChars(""));
		strings[78] = decode(toChars(""));
		strings[79] = decode(toChars(""));
		strings[80] = decode(toChars(""));
		strings[81] = decode(toChars(""));
		strings[82] = decode(toChars(""));
		strings[83] = decode(toChars(""));
		strings[84] = decode(toChars(""));
		strings[85] = decode(toChars(""));
		strings[86] = decode(toChars(""));
		strings[87] = decode(toChars(""));
		strings[88] = decode(toChars(""));
		strings[89] = decode(toChars(""));
		strings[90] = decode(toChars(""));
		strings[91] = decode(toChars(""));
		// STRINGS must be assigned before the statements below, because filling ESPECIE_CODES and
		// the instance-field defaults read entries such as STRINGS[12], [3], [43] and [42].
		STRINGS = strings;
		// Created here, before any constructor can run, because the constructor logs through it.
		logger = LoggerFactory.getLogger(Boleto.class);
		// Earliest due date that setVencimento accepts. Calendar months are 0-based, so the named
		// constant OCTOBER is used rather than a number.
		BASE_DATE = new GregorianCalendar(1997, Calendar.OCTOBER, 7).getTime();
		defaultEnabled = true;
		validationEnabled = true;
		// A plain HashMap, so if two keys below are equal, the later put overwrites the earlier
		// value.
		ESPECIE_CODES = new HashMap<String, String>();
		ESPECIE_CODES.put(decode(toChars("")), STRINGS[12]);
		ESPECIE_CODES.put(decode(toChars("")), STRINGS[3]);
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), STRINGS[43]);
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ESPECIE_CODES.put(decode(toChars("")), STRINGS[42]);
		ESPECIE_CODES.put(decode(toChars("")), decode(toChars("")));
		ALLOWED_SUFFIXES = Arrays.asList(new String[]{"", "", "", "", "", "", ""});
		SALT = new byte[] {};
	}

	/**
	 * Holds the account number. setConta stores it through setAmount, and the account getters, the
	 * license key and the typed account text read it back through getAmount.
	 */
	private BoletoAmount boletoAmount = new BoletoAmount();

	/**
	 * Read only through getTextoBase.
	 */
	private BoletoBase boletoBase = new BoletoBase();

	/**
	 * Read by hasDocumentosParte. It is separate from the parties that getBeneficiario, getPagador
	 * and getSacadorAvalista build on each call.
	 */
	private BoletoParty boletoParty = new BoletoParty();

	/**
	 * Set only by setNossoNumeroCompleto, after its length has been checked.
	 */
	protected String nossoNumeroCompleto;

	/**
	 * Stored as a number, so leading zeros are lost: "00123" becomes 123. getNossoNumeroPreenchido
	 * pads it back to getNossoNumeroLength digits.
	 */
	protected long nossoNumero;

	private String localPagamento;

	/**
	 * Stays null until setVencimento stores a date, and that only happens with checks on and a
	 * date not before BASE_DATE.
	 */
	private Calendar vencimento;

	private Calendar dataDocumento;

	/**
	 * Defaults to the moment of construction. getDataDocumento and getDataMovimento fall back to
	 * it.
	 */
	private Calendar dataProcessamento;

	private String cedente;

	private double valor;

	private String especieDocumento;

	private String sacado;

	/**
	 * Default currency text. getCodigoMoeda compares it against STRINGS[37] and STRINGS[36].
	 */
	private String moeda = STRINGS[37];

	private String aceite;

	/**
	 * Kept as an int, so leading zeros are dropped. getAgenciaPreenchida restores them for display
	 * and layouts.
	 */
	private int agencia;

	/**
	 * Nine slots, where slot n-1 holds instruction n. Unset slots stay null.
	 */
	private String[] instrucoes;

	private String demonstrativo;

	private String usoBanco;

	private String quantidade;

	private double mora;

	private double desconto;

	/**
	 * When positive and checks are on, getValorCodigoBarras uses this instead of valor.
	 */
	private double valorCobrado;

	private double deducoes;

	private double acrescimos;

	private String observacao;

	/**
	 * When hasValorReferencia is true, the due date prints as STRINGS[8] and getFatorValor no
	 * longer encodes the amount.
	 */
	private double valorReferencia;

	private String parcela;

	private String sacadoEndereco;

	private String avalista;

	private String sacadoCidade;

	private String mensagem = STRINGS[54];

	/**
	 * When non-null, getLinhaDigitavel returns this text instead of computing the line from the
	 * barcode.
	 */
	private String linhaDigitavelInformada;

	private String sacadoCep;

	private String sacadoUf;

	private String sacadoDocumento;

	private String cedenteEndereco;

	private String cedenteDocumento;

	private String numeroDocumento = "";

	private String avalistaDocumento;

	private int sequenciaRegistro = 1;

	/**
	 * With checks on and no reference value, true makes getFatorValor drop the amount from the
	 * barcode.
	 */
	private boolean semValor;

	/**
	 * With checks on, chooses whether a barcode built without an amount still carries the due-date
	 * factor.
	 */
	private boolean comFatorVencimento;

	private boolean exibeValor;

	private boolean permitePagamentoParcial;

	private boolean envioPorEmail;

	/**
	 * Together with isEspeciePadrao, decides isNossoNumeroDoBanco, which blanks the CNAB
	 * our-number fields.
	 */
	private boolean bancoGeraNossoNumero;

	private Map<String, String> parametros;

	private String codigoBaixa;
	private String codigoBeneficiario;
	/**
	 * Default species code. getEspecieTitulo uses it when no tipoDocumento is set.
	 */
	private String codigoEspecie = STRINGS[12];
	/**
	 * Default modality. setCodigoBeneficiario and isModalidadePadrao compare against STRINGS[45].
	 */
	private String modalidade = STRINGS[45];
	private String prazoBaixa;
	private String codigoProtesto;
	private String codigoConvenio;
	private String tipoDocumento;
	private Calendar dataMovimento;
	private String prazoProtesto;
	private String cidadeCedente;
	private String ufCedente;
	private String cepCedente = "";
	private String bairroSacado = "";
	private Calendar dataDesconto1;
	private double valorDesconto1;
	private String codigoDesconto1 = "";
	private Calendar dataDesconto2;
	private double valorDesconto2;
	private String codigoDesconto2 = "";
	private Calendar dataDesconto3;
	private double valorDesconto3;
	private String codigoDesconto3 = "";
	private Calendar dataMulta;
	private double valorMulta;
	private double valorJuros;
	private double valorAbatimento;
	private String codigoMovimento = "";
	private String emailSacado = "";
	private String bairroCedente = "";
	private String codigoCarteira = "";
	private String complementoSacado = "";
	private String complementoCedente = "";
	private String contaCorrente;
	private String contaCorrenteDv;
	private String mensagem1;
	private String mensagem2;
	private String mensagem3;
	private String numeroControle = "";
	private String tipoInscricaoSacado;
	private String tipoInscricaoCedente;

	private int quantidadeCopias = 1;

	private int quantidadePaginas = 1;

	private int casasDecimais = 2;

	private int casasDecimaisMoeda = 2;

	private double valorMinimo;

	private double valorMaximo;

	/**
	 * Per-instance flag that checkLicenca sets once a license entry has been found.
	 * getLinhaDigitavel requires it.
	 */
	private boolean licenseChecked;

	protected String carteira;

	private String dados;

	/**
	 * Parses the agency, the value and the due date in that order, so a bad text throws
	 * BoletoValidationException before the object can be used. Because the value of skipChecks
	 * read on entry is written back negated when DataState.flag is non-zero, constructing one
	 * boleto can change the branch that every existing instance takes.
	 */
	protected Boleto(final String agencia, final String valor, final String vencimento) {
		final boolean previous = skipChecks;
		logger.trace(STRINGS[55] + getVersao());
		// Allocated before any setter runs, because setInstrucao indexes into it.
		instrucoes = new String[MAX_INSTRUCTIONS];
		dataProcessamento = Calendar.getInstance();
		// setAgencia calls the abstract getAgenciaLength while the subclass constructor has not
		// yet run, so an implementation must not depend on subclass instance fields.
		setAgencia(agencia);
		setValor(valor);
		setVencimento(vencimento);
		if (DataState.flag != 0) {
			skipChecks = !previous;
		}
	}

	protected Boleto(
			final String agencia,
			final String conta,
			final String carteira,
			final String nossoNumero,
			final String valor,
			final String vencimento) {
		this(agencia, valor, vencimento);
		// The raw text is stored first, so the subclass setCarteira sees it already in place and
		// can replace it, for example through definirCarteira.
		this.carteira = carteira;
		setCarteira(carteira);
		setConta(conta);
		// Runs last, so the carteira and account are already set if the subclass's
		// getNossoNumeroLength depends on them.
		setNossoNumero(nossoNumero);
	}

	/**
	 * Parses the text with DateParser and rejects dates before BASE_DATE. With skipChecks on, it
	 * returns right after parsing without storing anything, so vencimento keeps its previous
	 * value, null on a new object.
	 */
	private void setVencimento(final String texto) {
		try {
			final Date date = DateParser.parse(texto);
			if (skipChecks) {
				return;
			}
			if (date.before(BASE_DATE)) {
				throw new BoletoValidationException(STRINGS[16]);
			}
			vencimento = Calendar.getInstance();
			vencimento.setTime(date);
		} catch (final BoletoValidationException e) {
			throw e;
		} catch (final Exception e2) {
			// Any other failure, such as an unparsable or null text, is reported with the
			// offending text in the message.
			throw new BoletoValidationException(STRINGS[15] + texto + STRINGS[14], e2);
		}
	}

	protected void setValor(final String texto) {
		this.valor = parseValor(texto, STRINGS[7]);
	}

	/**
	 * Once positive, the reference value changes how the due date is shown and how the barcode
	 * factor field is built.
	 */
	public void setValorReferencia(final String texto) {
		this.valorReferencia = parseValor(texto, STRINGS[53]);
	}

	public void setMora(final String texto) {
		this.mora = parseValor(texto, STRINGS[68]);
	}

	public void setDesconto(final String texto) {
		this.desconto = parseValor(texto, STRINGS[88]);
	}

	public void setDeducoes(final String texto) {
		this.deducoes = parseValor(texto, STRINGS[40]);
	}

	public void setAcrescimos(final String texto) {
		this.acrescimos = parseValor(texto, STRINGS[59]);
	}

	public void setValorCobrado(final String texto) {
		this.valorCobrado = parseValor(texto, STRINGS[34]);
	}

	public void setValorDesconto1(final String texto) {
		this.valorDesconto1 = parseValor(texto, STRINGS[87]);
	}

	public void setValorDesconto2(final String texto) {
		this.valorDesconto2 = parseValor(texto, STRINGS[4]);
	}

	public void setValorDesconto3(final String texto) {
		this.valorDesconto3 = parseValor(texto, STRINGS[35]);
	}

	public void setValorMulta(final String texto) {
		this.valorMulta = parseValor(texto, STRINGS[80]);
	}

	public void setValorJuros(final String texto) {
		this.valorJuros = parseValor(texto, STRINGS[71]);
	}

	public void setValorAbatimento(final String texto) {
		this.valorAbatimento = parseValor(texto, STRINGS[2]);
	}

	protected void setNossoNumero(final String texto) {
		definirNossoNumero(texto, getNossoNumeroLength());
	}

	/**
	 * The length check comes first, and its return value is not used here. Long.parseLong then
	 * drops leading zeros and throws NumberFormatException for text that is not a number.
	 */
	protected void definirNossoNumero(final String texto, final int length) {
		StringUtils.validateLength(STRINGS[11], texto, length);
		this.nossoNumero = Long.parseLong(texto);
	}

	/**
	 * The subclass's account length is passed along so that BoletoAmount can check the text.
	 */
	protected void setConta(final String texto) {
		this.boletoAmount.setAmount(texto, getContaLength());
	}

	protected void setAgencia(final String texto) {
		// Checks the length before parsing, so the error names the agency field instead of
		// surfacing as a NumberFormatException.
		StringUtils.validateLength(STRINGS[9], texto, getAgenciaLength());
		this.agencia = Integer.parseInt(texto);
	}

	/**
	 * Shared by every money setter, with campo naming the field in messages. The cap of
	 * 99,999,999.99 matches the barcode's amount area: with two decimals the digits of the largest
	 * value are 9999999999, exactly the 10 places that getValorCodigoBarras pads to. Negative
	 * values are not rejected here, and skipChecks skips the cap.
	 */
	private double parseValor(final String texto, final String campo) {
		try {
			final double value = BoletoCheckDigits.parseAmount(texto);
			if (skipChecks) {
				return value;
			}
			if (value > 99999999.99) {
				throw new BoletoValidationException(campo + STRINGS[79]);
			}
			return value;
		} catch (final ParseException pe) {
			// Only ParseException is translated. Other runtime exceptions from parseAmount
			// propagate as they are.
			throw new BoletoValidationException(campo + STRINGS[39] + texto + STRINGS[78], pe);
		}
	}

	/**
	 * Instruction numbers are 1-based, from 1 to MAX_INSTRUCTIONS. With checks on, values of 0 or
	 * less and values above 9 throw, and values in range are stored. With skipChecks on, a number
	 * from 1 to 9 is stored but the call still ends at the final throw, and 0 reaches slot -1.
	 */
	public void setInstrucao(final int numero, final String texto) {
		if (!skipChecks && numero <= 0) {
			throw new BoletoValidationException(STRINGS[57]);
		}
		if (numero <= MAX_INSTRUCTIONS) {
			this.instrucoes[numero - 1] = texto;
			if (!skipChecks) {
				return;
			}
		}
		throw new BoletoValidationException(STRINGS[57]);
	}

	protected void setNossoNumeroCompleto(final String texto, final int length) {
		// Unlike definirNossoNumero, the value returned by validateLength is what gets stored.
		this.nossoNumeroCompleto = StringUtils.validateLength(STRINGS[89], texto, length);
	}

	public void setDataDocumento(final String texto) {
		this.dataDocumento = parseData(texto, STRINGS[1]);
	}

	public void setDataProcessamento(final String texto) {
		this.dataProcessamento = parseData(texto, STRINGS[64]);
	}

	public void setDataDesconto1(final String texto) {
		this.dataDesconto1 = parseData(texto, STRINGS[13]);
	}

	public void setDataDesconto2(final String texto) {
		this.dataDesconto2 = parseData(texto, STRINGS[73]);
	}

	public void setDataDesconto3(final String texto) {
		this.dataDesconto3 = parseData(texto, STRINGS[82]);
	}

	public void setDataMulta(final String texto) {
		this.dataMulta = parseData(texto, STRINGS[83]);
	}

	public void setDataMovimento(final String texto) {
		this.dataMovimento = parseData(texto, STRINGS[84]);
	}

	/**
	 * Returns a new Calendar on each call and wraps any parsing failure with the field name and
	 * the text. Unlike setVencimento, it applies no lower date limit.
	 */
	private Calendar parseData(final String texto, final String campo) {
		try {
			final Calendar instance = Calendar.getInstance();
			instance.setTime(DateParser.parse(texto));
			return instance;
		} catch (final Exception e2) {
			throw new BoletoValidationException(campo + STRINGS[39] + texto + STRINGS[38], e2);
		}
	}

	/**
	 * With checks on, the trimmed text, stripped of the separator text and of spaces, must be
	 * numeric and 2 or 4 characters long. It may contain at most one separator and must not start
	 * or end with one. For example, three remaining digits are rejected, while two or four pass.
	 */
	public void setParcela(final String texto) {
		parcela = texto.trim();
		parcela = StringUtils.remove(StringUtils.remove(parcela, ""), " ");
		final int separators = StringUtils.countMatches(texto, "");
		if (!skipChecks) {
			if (separators > 1
					|| !StringUtils.isNumeric(parcela)
					|| texto.trim().startsWith("")
					|| texto.trim().endsWith("")) {
				throw new BoletoValidationException(STRINGS[10]);
			}
			final int length = parcela.length();
			if ((length != 2) && (length != 4)) {
				throw new BoletoValidationException(STRINGS[10]);
			}
		}
		// The stored value is the trimmed original text, separator included, not the stripped
		// digits, because getParcelaNumero and getParcelaTotal split on it later.
		parcela = texto.trim();
	}

	/**
	 * With checks on, the required length is 7 under the default modality STRINGS[45] and 5
	 * otherwise. With skipChecks on, the intermediate 1 or 0 is used as the length. Leading zeros
	 * are then stripped, so a valid "0001234" is stored as "1234".
	 */
	public void setCodigoBeneficiario(final String texto) {
		int length = STRINGS[45].equals(modalidade) ? 1 : 0;
		if (!skipChecks) {
			length = length != 0 ? 7 : 5;
		}
		codigoBeneficiario = StringUtils.stripStart(StringUtils.validateLength(STRINGS[65], texto, length), "0");
	}

	public void setModalidade(final String modalidade) {
		// Only STRINGS[70] and STRINGS[45] are accepted, and the field is assigned only after the
		// option check has returned.
		StringUtils.validateOption(STRINGS[69], modalidade, new String[]{STRINGS[70], STRINGS[45]});
		this.modalidade = modalidade;
	}

	/**
	 * The numeric condition is passed to Validation.check first. With checks on, the value must
	 * also be non-blank and at most 20 characters; with skipChecks on, only non-blank is required.
	 */
	public void setCodigoConvenio(final String codigoConvenio) {
		Validation.check(StringUtils.isNumeric(codigoConvenio), STRINGS[5]);
		boolean valido = StringUtils.isNotBlank(codigoConvenio);
		if (!skipChecks) {
			valido = valido && (codigoConvenio.length() <= 20);
		}
		Validation.check(valido, STRINGS[6]);
		this.codigoConvenio = codigoConvenio;
	}

	public void setBancoGeraNossoNumero(final boolean bancoGeraNossoNumero) {
		this.bancoGeraNossoNumero = bancoGeraNossoNumero;
	}

	public void setValorMinimo(final String texto) {
		this.valorMinimo = parseValor(texto, STRINGS[56]);
	}

	public void setValorMaximo(final String texto) {
		this.valorMaximo = parseValor(texto, STRINGS[18]);
	}

	public void setAceite(final String aceite) {
		this.aceite = aceite;
	}

	public void setCedente(final String cedente) {
		this.cedente = cedente;
	}

	public void setSacadoUf(final String sacadoUf) {
		this.sacadoUf = sacadoUf;
	}

	public void setSemValor(final boolean semValor) {
		this.semValor = semValor;
	}

	public void setMoeda(final String moeda) {
		this.moeda = moeda;
	}

	public void setSacadoDocumento(final String sacadoDocumento) {
		this.sacadoDocumento = sacadoDocumento;
	}

	public void setSacado(final String sacado) {
		this.sacado = sacado;
	}

	public void setLocalPagamento(final String localPagamento) {
		this.localPagamento = localPagamento;
	}

	public void setLinhaDigitavelInformada(final String linhaDigitavelInformada) {
		this.linhaDigitavelInformada = linhaDigitavelInformada;
	}

	public void setSacadoCep(final String sacadoCep) {
		this.sacadoCep = sacadoCep;
	}

	public void setMensagem1(final String mensagem1) {
		this.mensagem1 = mensagem1;
	}

	public void setEnvioPorEmail(final boolean envioPorEmail) {
		this.envioPorEmail = envioPorEmail;
	}

	public void setPrazoProtesto(final String prazoProtesto) {
		this.prazoProtesto = prazoProtesto;
	}

	public void setCidadeCedente(final String cidadeCedente) {
		this.cidadeCedente = cidadeCedente;
	}

	public void setEspecieDocumento(final String especieDocumento) {
		this.especieDocumento = especieDocumento;
	}

	public void setUsoBanco(final String usoBanco) {
		this.usoBanco = usoBanco;
	}

	public void setQuantidade(final String quantidade) {
		this.quantidade = quantidade;
	}

	public void setCodigoCarteira(final String codigoCarteira) {
		this.codigoCarteira = codigoCarteira;
	}

	public void setBairroCedente(final String bairroCedente) {
		this.bairroCedente = bairroCedente;
	}

	public void setCodigoDesconto1(final String codigoDesconto1) {
		this.codigoDesconto1 = codigoDesconto1;
	}

	public void setBairroSacado(final String bairroSacado1) {
		bairroSacado = bairroSacado1;
	}

	public void setSacadoCidade(final String sacadoCidade) {
		this.sacadoCidade = sacadoCidade;
	}

	public void setSacadoEndereco(final String sacadoEndereco) {
		this.sacadoEndereco = sacadoEndereco;
	}

	public void setCodigoEspecie(final String codigoEspecie) {
		this.codigoEspecie = codigoEspecie;
	}

	public void setPermitePagamentoParcial(final boolean permitePagamentoParcial) {
		this.permitePagamentoParcial = permitePagamentoParcial;
	}

	public void setSequenciaRegistro(final int sequenciaRegistro) {
		this.sequenciaRegistro = sequenciaRegistro;
	}

	public void setNumeroControle(final String numeroControle) {
		this.numeroControle = numeroControle;
	}

	public void setComplementoSacado(final String complementoSacado) {
		this.complementoSacado = complementoSacado;
	}

	public void setContaCorrente(final String contaCorrente) {
		this.contaCorrente = contaCorrente;
	}

	public void setEmailSacado(final String emailSacado) {
		this.emailSacado = emailSacado;
	}

	public void setAvalista(final String avalista) {
		this.avalista = avalista;
	}

	public void setMensagem(final String mensagem) {
		this.mensagem = mensagem;
	}

	public void setTipoDocumento(final String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public void setCedenteDocumento(final String cedenteDocumento) {
		this.cedenteDocumento = cedenteDocumento;
	}

	public void setNumeroDocumento(final String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public void setCepCedente(final String cepCedente1) {
		cepCedente = cepCedente1;
	}

	public void setCodigoBaixa(final String codigoBaixa) {
		this.codigoBaixa = codigoBaixa;
	}

	public void setObservacao(final String observacao) {
		this.observacao = observacao;
	}

	public void setDemonstrativo(final String demonstrativo) {
		this.demonstrativo = demonstrativo;
	}

	public void setCodigoDesconto2(final String codigoDesconto2) {
		this.codigoDesconto2 = codigoDesconto2;
	}

	public void setCodigoDesconto3(final String codigoDesconto3) {
		this.codigoDesconto3 = codigoDesconto3;
	}

	public void setPrazoBaixa(final String prazoBaixa) {
		this.prazoBaixa = prazoBaixa;
	}

	public void setContaCorrenteDv(final String contaCorrenteDv) {
		this.contaCorrenteDv = contaCorrenteDv;
	}

	public void setQuantidadeCopias(final int quantidadeCopias) {
		this.quantidadeCopias = quantidadeCopias;
	}

	public void setQuantidadePaginas(final int quantidadePaginas) {
		this.quantidadePaginas = quantidadePaginas;
	}

	public void setCasasDecimais(final int casasDecimais) {
		this.casasDecimais = casasDecimais;
	}

	public void setCasasDecimaisMoeda(final int casasDecimaisMoeda) {
		this.casasDecimaisMoeda = casasDecimaisMoeda;
	}

	public void setAvalistaDocumento(final String avalistaDocumento) {
		this.avalistaDocumento = avalistaDocumento;
	}

	public void setMensagem2(final String mensagem2) {
		this.mensagem2 = mensagem2;
	}

	public void setMensagem3(final String mensagem3) {
		this.mensagem3 = mensagem3;
	}

	public void setComplementoCedente(final String complementoCedente) {
		this.complementoCedente = complementoCedente;
	}

	/**
	 * Stores the caller's map itself, so later changes the caller makes to that map show through
	 * getParametros.
	 */
	public void setParametros(final Map<String, String> parametros) {
		this.parametros = parametros;
	}

	public void setUfCedente(final String ufCedente) {
		this.ufCedente = ufCedente;
	}

	/**
	 * A blank code is always accepted. A non-blank code passes only with checks on, when it is
	 * numeric and its last character is in ALLOWED_SUFFIXES; with skipChecks on, every non-blank
	 * code fails the condition.
	 */
	public void setCodigoMovimento(final String codigoMovimento) {
		final boolean valido = StringUtils.isBlank(codigoMovimento)
				|| (!skipChecks
						&& StringUtils.isNumeric(codigoMovimento)
						&& ALLOWED_SUFFIXES.contains(codigoMovimento.substring(codigoMovimento.length() - 1)));
		Validation.check(valido, STRINGS[81]);
		this.codigoMovimento = codigoMovimento;
	}

	public void setTipoInscricaoSacado(final String tipoInscricaoSacado) {
		this.tipoInscricaoSacado = tipoInscricaoSacado;
	}

	public void setTipoInscricaoCedente(final String tipoInscricaoCedente) {
		this.tipoInscricaoCedente = tipoInscricaoCedente;
	}

	public void setCedenteEndereco(final String cedenteEndereco) {
		this.cedenteEndereco = cedenteEndereco;
	}

	public void setExibeValor(final boolean exibeValor) {
		this.exibeValor = exibeValor;
	}

	public void setComFatorVencimento(final boolean comFatorVencimento) {
		this.comFatorVencimento = comFatorVencimento;
	}

	public void setCodigoProtesto(final String codigoProtesto) {
		this.codigoProtesto = codigoProtesto;
	}

	public String getDataDocumentoFormatada() {
		return DateParser.format(getDataDocumento());
	}

	public String getDataProcessamentoFormatada() {
		return DateParser.format(getDataProcessamento());
	}

	/**
	 * With checks on and a positive reference value, the fixed text STRINGS[8] is returned in
	 * place of a formatted date.
	 */
	public String getVencimentoFormatado() {
		if (!skipChecks) {
			if (hasValorReferencia()) {
				return STRINGS[8];
			}
		}
		return DateParser.format(vencimento);
	}

	/**
	 * The value is reduced to a sign first. With checks on, only a positive value counts; with
	 * skipChecks on, any non-zero value counts. For example, -5.0 gives sign -1, so it is false
	 * with checks on and true with skipChecks.
	 */
	public boolean hasValorReferencia() {
		final int sign = valorReferencia > 0.0 ? 1 : valorReferencia == 0.0 ? 0 : -1;
		return skipChecks ? sign != 0 : sign > 0;
	}

	/**
	 * With checks on, an unset document date falls back to the processing date, which the
	 * constructor fills with the current time.
	 */
	public Calendar getDataDocumento() {
		if (skipChecks) {
			return dataDocumento;
		} else {
			return (dataDocumento == null) ? getDataProcessamento() : dataDocumento;
		}
	}

	public Calendar getDataProcessamento() {
		return dataProcessamento;
	}

	public Calendar getVencimento() {
		return vencimento;
	}

	public double getValor() {
		return valor;
	}

	/**
	 * With checks on, zero or a negative value gives null instead of text, so templates can hide
	 * the field. The other formatted money getters below follow the same rule.
	 */
	public String getValorFormatado() {
		if (skipChecks) {
			return BoletoCheckDigits.formatAmount(valor);
		} else {
			if (valor > 0) {
				return BoletoCheckDigits.formatAmount(valor);
			}
			return null;
		}
	}

	public String getValorCobradoFormatado() {
		if (skipChecks) {
			return BoletoCheckDigits.formatAmount(valorCobrado);
		} else {
			if (valorCobrado > 0) {
				return BoletoCheckDigits.formatAmount(valorCobrado);
			}
			return null;
		}
	}

	public String getMoraFormatada() {
		if (skipChecks) {
			return BoletoCheckDigits.formatAmount(mora);
		} else {
			if (mora > 0) {
				return BoletoCheckDigits.formatAmount(mora);
			}
			return null;
		}
	}

	public String getDescontoFormatado() {
		if (skipChecks) {
			return BoletoCheckDigits.formatAmount(desconto);
		} else {
			if (desconto > 0) {
				return BoletoCheckDigits.formatAmount(desconto);
			}
			return null;
		}
	}

	public String getDeducoesFormatadas() {
		if (skipChecks) {
			return BoletoCheckDigits.formatAmount(deducoes);
		} else {
			if (deducoes > 0) {
				return BoletoCheckDigits.formatAmount(deducoes);
			}
			return null;
		}
	}

	public String getAcrescimosFormatados() {
		if (skipChecks) {
			return BoletoCheckDigits.formatAmount(acrescimos);
		} else {
			if (acrescimos > 0) {
				return BoletoCheckDigits.formatAmount(acrescimos);
			}
			return null;
		}
	}

	/**
	 * Sums the discount and the deductions before the positive test, so a 10.00 discount and a
	 * 0.00 deduction format as 10.00.
	 */
	public String getTotalDeducoesFormatado() {
		final double total = desconto + deducoes;
		if (skipChecks) {
			return BoletoCheckDigits.formatAmount(total);
		} else {
			if (total > 0) {
				return BoletoCheckDigits.formatAmount(total);
			}
			return null;
		}
	}

	/**
	 * Sums the late-payment interest (mora) and the additions in the same way as
	 * getTotalDeducoesFormatado.
	 */
	public String getTotalAcrescimosFormatado() {
		final double total = mora + acrescimos;
		if (skipChecks) {
			return BoletoCheckDigits.formatAmount(total);
		} else {
			if (total > 0) {
				return BoletoCheckDigits.formatAmount(total);
			}
			return null;
		}
	}

	/**
	 * Converts the 1-based instruction number to an array index. A number outside 1 to 9 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String getInstrucaoOriginal(final int numero) {
		return instrucoes[numero - 1];
	}

	/**
	 * With checks on, an unset slot gives "" and each newline is replaced by the NUL character, so
	 * one instruction cannot spill into the next line. With skipChecks on, the raw slot, possibly
	 * null, is returned.
	 */
	private String getInstrucao(final int numero) {
		final String instrucao = getInstrucaoOriginal(numero);
		if (skipChecks) {
			return instrucao;
		}
		if (instrucao == null) {
			return "";
		}
		return getInstrucaoOriginal(numero).replace('\n', '\0');
	}

	/**
	 * With checks on, joins all nine slots with a '\n' after each, empty slots included, and
	 * passes the text together with this boleto through BoletoSegmentWriter.getCode. With
	 * skipChecks on, it returns the first slot raw.
	 */
	public String getInstrucoes() {
		String texto = "";
		for (int i = 1; i <= MAX_INSTRUCTIONS; i++) {
			final String instrucao = getInstrucaoOriginal(i);
			if (skipChecks) {
				return instrucao;
			}
			texto = texto + ((instrucao == null) ? "" : instrucao) + '\n';
		}
		return BoletoSegmentWriter.getCode(texto, this);
	}

	public String getInstrucao1() {
		return getInstrucao(1);
	}

	public String getInstrucao2() {
		return getInstrucao(2);
	}

	public String getInstrucao3() {
		return getInstrucao(3);
	}

	public String getInstrucao4() {
		return getInstrucao(4);
	}

	public String getInstrucao5() {
		return getInstrucao(5);
	}

	public String getInstrucao6() {
		return getInstrucao(6);
	}

	public String getInstrucao7() {
		return getInstrucao(7);
	}

	public String getInstrucao8() {
		return getInstrucao(8);
	}

	public String getInstrucao9() {
		return getInstrucao(9);
	}

	/**
	 * With checks on, counts the non-blank slots. With skipChecks on, the loop breaks on its first
	 * pass and 0 is returned.
	 */
	public int getQuantidadeInstrucoes() {
		int count = 0;
		for (final String instrucao : instrucoes) {
			if (skipChecks) {
				break;
			}
			if (!StringUtils.isBlank(instrucao)) {
				count++;
			}
		}
		return count;
	}

	public String getValorReferenciaFormatado() {
		if (skipChecks) {
			return BoletoCheckDigits.formatAmount(valorReferencia);
		} else {
			if (hasValorReferencia()) {
				return BoletoCheckDigits.formatAmount(valorReferencia);
			}
			return null;
		}
	}

	/**
	 * Null in the base class. Callers append it through defaultString, so a bank without this
	 * digit contributes nothing.
	 */
	public String getNossoNumeroDv() {
		return null;
	}

	public String getContaDv() {
		return null;
	}

	public String getMensagem1() {
		return mensagem1;
	}

	public String getMensagem2() {
		return mensagem2;
	}

	public String getMensagem3() {
		return mensagem3;
	}

	public String getNumeroControle() {
		return numeroControle;
	}

	/**
	 * With checks on, returns empty when the bank generates the number. Otherwise it returns the
	 * unpadded decimal, so a number set as "00123" yields "123".
	 */
	public String getCnab400NossoNumero() {
		if (!skipChecks) {
			if (isNossoNumeroDoBanco()) {
				return "";
			}
		}
		return String.valueOf(this.getNossoNumero());
	}

	public String getCodigoCedente() {
		return getCodigoTransmissao();
	}

	/**
	 * Tests isNossoNumeroDoBanco whichever way skipChecks is set, then appends the check digit
	 * when the subclass supplies one.
	 */
	public String getCnab240NossoNumero() {
		if (isNossoNumeroDoBanco()) {
			return "";
		}
		return getCnab400NossoNumero() + StringUtils.defaultString(getNossoNumeroDv());
	}

	public String getCepCedente() {
		return cepCedente;
	}

	public String getIdentificadorTitulo() {
		return numeroControle;
	}

	public String getCodigoLote(final WriterContext lote) {
		// rejeita um lote nulo
		lote.getClass();
		return null;
	}

	/**
	 * Both branches of the ternary return the same text, so completo does not change the result in
	 * this class.
	 */
	public String getContaComDvTexto(final boolean completo) {
		final String texto =
			String.valueOf(getBoletoAmount().getAmount())
			+ StringUtils.defaultString(getContaDv());
		return completo ? texto
				: texto;
	}

	/**
	 * Same fallback to the processing date as getDataDocumento, applied only with checks on.
	 */
	public Calendar getDataMovimento() {
		return skipChecks ? dataMovimento : ((dataMovimento == null) ? getDataProcessamento() : dataMovimento);
	}

	public String getPrazoProtesto() {
		return prazoProtesto;
	}

	public String getCidadeCedente() {
		return cidadeCedente;
	}

	public String getUfCedente() {
		return ufCedente;
	}

	public String getCodigoPostagem() {
		return "";
	}

	/**
	 * The same code that getCodigoTipoDocumento returns for DUPLICATE_MERCANTILE, and the fallback
	 * of getCodigoEspecieDocumento.
	 */
	public String getCodigoEspeciePadrao() {
		return STRINGS[3];
	}

	public String getAvalistaDocumento() {
		return avalistaDocumento;
	}

	/**
	 * With checks on, a blank guarantor document prints as STRINGS[67].
	 */
	public String getAvalistaDocumentoExibicao() {
		if (!skipChecks) {
			if (StringUtils.isBlank(avalistaDocumento)) {
				return STRINGS[67];
			}
		}
		return avalistaDocumento;
	}

	/**
	 * The same text that getFatorValor appends after the factor when the barcode carries no
	 * amount.
	 */
	public String getValorZerado() {
		return STRINGS[74];
	}

	/**
	 * With checks on, a null or blank document is normalised to "", so callers get no null.
	 */
	public String getCedenteDocumento() {
		if (!skipChecks) {
			if (StringUtils.isBlank(cedenteDocumento)) {
				return "";
			}
		}
		return cedenteDocumento;
	}

	public int getSequenciaRegistro() {
		return sequenciaRegistro;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public int getQuantidadeCopias() {
		return quantidadeCopias;
	}

	public int getQuantidadePaginas() {
		return quantidadePaginas;
	}

	public int getCasasDecimais() {
		return casasDecimais;
	}

	public int getCasasDecimaisMoeda() {
		return casasDecimaisMoeda;
	}

	public Calendar getDataLimitePagamento() {
		return null;
	}

	public String getCodigoLayout() {
		return null;
	}

	public String getVersaoLayout() {
		return null;
	}

	public String getTextoBase() {
		return getBoletoBase().getText();
	}

	public String getCodigoEmpresa() {
		return null;
	}

	public String getNomeEmpresa() {
		return null;
	}

	public String getCodigoTransmissao() {
		return null;
	}

	public String getLinha1() {
		return getMensagem1();
	}

	public String getLinha2() {
		return getMensagem2();
	}

	public String getLinha3() {
		return getMensagem3();
	}

	/**
	 * With skipChecks on, returns "". Otherwise it returns the currency text unless getCodigoMoeda
	 * yields "".
	 */
	public String getSimboloMoeda() {
		if (skipChecks) {
			return "";
		}
		if ("".equals(getCodigoMoeda())) {
			return "";
		}
		return getMoeda();
	}

	public String getTextoMoeda() {
		return STRINGS[17];
	}

	public String getTextoAdicional() {
		return "";
	}

	public boolean usaLayoutEspecial() {
		return false;
	}

	public boolean exibeCodigoBarras() {
		return true;
	}

	/**
	 * Both branches call the same getter. getContaCorrente decides between the explicit account
	 * and the stored account number.
	 */
	public String getContaCorrenteTexto(final boolean completo) {
		return completo ? getContaCorrente() : getContaCorrente();
	}

	public String getContaCorrenteDvTexto(final boolean completo) {
		return completo ? getContaCorrenteDv() : getContaCorrenteDv();
	}

	public String getContaComDv() {
		return String.valueOf(getBoletoAmount().getAmount())
			+ StringUtils.defaultString(getContaDv());
	}

	public int getCasasDecimaisPadrao() {
		return 2;
	}

	public int getDigitoPadrao() {
		return 0;
	}

	/**
	 * With checks on, it validates the license and refuses unless this instance found an entry and
	 * the list is loaded, then returns a supplied line if one was set. Otherwise it slices the
	 * barcode: field 1 is the bank and currency codes plus barcode characters 19 to 23, field 2 is
	 * characters 24 to 33, field 3 is 34 to 43, then comes the barcode check digit and then
	 * characters 5 to 18. The barcode must be at least 44 characters long.
	 */
	public String getLinhaDigitavel() {
		if (skipChecks) {
			// With skipChecks on, a supplied line is returned only after a license check has run
			// on this instance. Otherwise the line is computed without any license check.
			if (licenseChecked) {
				return linhaDigitavelInformada;
			}
		} else {
			checkLicenca();
			if (!licenseChecked || !licenseLoaded) {
				throw new BoletoException(STRINGS[86]);
			}
			if (hasLinhaDigitavelInformada()) {
				return linhaDigitavelInformada;
			}
		}
		final String tmp = getCodigoBarrasNumerico();
		final String parte1 = formatCampo(getCodigoBanco()
				+ getCodigoMoeda() + tmp.substring(19, 24));
		final String parte2 = formatCampo(tmp.substring(24, 34));
		final String parte3 = formatCampo(tmp.substring(34, 44));
		// Characters 5 to 18 of the barcode, placed last and without a check digit of their own.
		final String parte4 = tmp.substring(5, 19);
		return parte1 + ' ' + parte2 + ' '
				+ parte3 + ' ' + getDvCodigoBarras() + ' '
				+ parte4;
	}

	/**
	 * Order of the parts: bank code, currency code, check digit, then factor plus amount, then the
	 * free field. The check digit is computed over the same parts with itself left out.
	 */
	public String getCodigoBarrasNumerico() {
		return getCodigoBanco() + getCodigoMoeda()
			+ getDvCodigoBarras()
			+ getFatorValor()
			+ getCampoLivre();
	}

	public String getCodigoBarras() {
		return BarcodeEncoder
			.encode(getCodigoBarrasNumerico());
	}

	public String getCodigoBancoComDv() {
		// Joins the bank code and its mod-11 digit with '-'.
		return getCodigoBanco() + '-' + getDvBanco();
	}

	public String getDvBanco() {
		return BoletoCheckDigits.mod11DigitRemap0(getCodigoBanco());
	}

	/**
	 * With checks on, a null map becomes an immutable empty map. A map set by the caller is
	 * returned as the same object, not a copy.
	 */
	public Map<String, String> getParametros() {
		return skipChecks ? parametros
					: (parametros == null ? Collections.<String, String> emptyMap()
										: parametros);
	}

	public BoletoAmount getBoletoAmount() {
		return boletoAmount;
	}

	public BoletoBase getBoletoBase() {
		return boletoBase;
	}

	public BoletoParty getBoletoParty() {
		return boletoParty;
	}

	public String getLocalPagamento() {
		return localPagamento;
	}

	public String getCedente() {
		return cedente;
	}

	public long getNossoNumero() {
		return nossoNumero;
	}

	public String getDemonstrativo() {
		return demonstrativo;
	}

	public String getQuantidade() {
		return quantidade;
	}

	public String getUsoBanco() {
		return usoBanco;
	}

	public String getNossoNumeroCompleto() {
		return nossoNumeroCompleto;
	}

	public String getMoeda() {
		return moeda;
	}

	public String getAceite() {
		return aceite;
	}

	public String getEspecieDocumento() {
		return especieDocumento;
	}

	public String getSacado() {
		return sacado;
	}

	public String getObservacao() {
		return observacao;
	}

	public String getAvalista() {
		return avalista;
	}

	public String getSacadoEndereco() {
		return sacadoEndereco;
	}

	public String getSacadoCidade() {
		return sacadoCidade;
	}

	public String getMensagem() {
		return mensagem;
	}

	public String getSacadoCep() {
		return sacadoCep;
	}

	public String getSacadoUf() {
		return sacadoUf;
	}

	public String getParcela() {
		return parcela;
	}

	public String getSacadoDocumento() {
		return sacadoDocumento;
	}

	public String getCedenteEndereco() {
		return cedenteEndereco;
	}

	public String getCodigoBaixa() {
		return codigoBaixa;
	}

	public String getCodigoBeneficiario() {
		return codigoBeneficiario;
	}

	public String getModalidade() {
		return modalidade;
	}

	public String getPrazoBaixa() {
		return prazoBaixa;
	}

	public String getCodigoProtesto() {
		return codigoProtesto;
	}

	public String getBairroSacado() {
		return bairroSacado;
	}

	public Calendar getDataDesconto1() {
		return dataDesconto1;
	}

	public double getValorDesconto1() {
		return valorDesconto1;
	}

	public String getCodigoDesconto1() {
		return codigoDesconto1;
	}

	public Calendar getDataDesconto2() {
		return dataDesconto2;
	}

	public double getValorDesconto2() {
		return valorDesconto2;
	}

	public String getCodigoDesconto2() {
		return codigoDesconto2;
	}

	public Calendar getDataDesconto3() {
		return dataDesconto3;
	}

	public double getValorDesconto3() {
		return valorDesconto3;
	}

	public String getCodigoDesconto3() {
		return codigoDesconto3;
	}

	public Calendar getDataMulta() {
		return dataMulta;
	}

	public double getValorMulta() {
		return valorMulta;
	}

	public double getValorJuros() {
		return valorJuros;
	}

	public double getValorAbatimento() {
		return valorAbatimento;
	}

	public String getCodigoMovimento() {
		return codigoMovimento;
	}

	public String getEmailSacado() {
		return emailSacado;
	}

	public String getBairroCedente() {
		return bairroCedente;
	}

	public String getComplementoSacado() {
		return complementoSacado;
	}

	public String getComplementoCedente() {
		return complementoCedente;
	}

	public String getFormaCalculo() {
		return null;
	}

	public double getValorMinimo() {
		return valorMinimo;
	}

	public double getValorMaximo() {
		return valorMaximo;
	}

	public boolean isPermitePagamentoParcial() {
		return permitePagamentoParcial;
	}

	public boolean isEnvioPorEmail() {
		return envioPorEmail;
	}

	public boolean hasFormaCalculo() {
		return getFormaCalculo() != null;
	}

	public boolean hasSacadoDocumento() {
		return getSacadoDocumento() != null;
	}

	public boolean hasLinhaDigitavelInformada() {
		return linhaDigitavelInformada != null;
	}

	public boolean isExibeValor() {
		return exibeValor;
	}

	public boolean hasValorDesconto2() {
		final double value = getValorDesconto2();
		final int sign = value > 0.0 ? 1 : value == 0.0 ? 0 : -1;
		return skipChecks ? sign != 0 : sign > 0;
	}

	public boolean hasValorDesconto1() {
		final double value = getValorDesconto1();
		final int sign = value > 0.0 ? 1 : value == 0.0 ? 0 : -1;
		return skipChecks ? sign != 0 : sign > 0;
	}

	public boolean isBancoGeraNossoNumero() {
		return bancoGeraNossoNumero;
	}

	/**
	 * With skipChecks on, returns STRINGS[37] directly. Otherwise it compares moeda with
	 * STRINGS[37] exactly and with STRINGS[36] ignoring case.
	 */
	public String getCodigoMoeda() {
		if (skipChecks) {
			return STRINGS[37];
		}
		if (STRINGS[37].equals(moeda)) {
			return "";
		}
		if (STRINGS[36].equalsIgnoreCase(moeda)) {
			return "";
		}
		return "";
	}

	/**
	 * With checks on, it returns null when no carteira code is set and otherwise pads the code to
	 * 3 places. With skipChecks on, the pad length is 1 when the code is empty and 0 otherwise.
	 */
	public String getCodigoCarteira() {
		int length = hasCodigoCarteira() ? 1 : 0;
		if (!skipChecks) {
			if (length == 0) {
				return null;
			}
			length = 3;
		}
		return StringUtils.padWithZeros(length, codigoCarteira);
	}

	/**
	 * The result is inverted with skipChecks on: then an empty code reports true.
	 */
	public boolean hasCodigoCarteira() {
		final boolean empty = StringUtils.isEmpty(codigoCarteira);
		return skipChecks ? empty : !empty;
	}

	public boolean hasAvalista() {
		return StringUtils.isNotBlank(avalista);
	}

	public boolean isModalidadePadrao() {
		return STRINGS[45].equals(getModalidade());
	}

	public boolean hasEmailSacado() {
		final boolean empty = StringUtils.isEmpty(emailSacado);
		return skipChecks ? empty : !empty;
	}

	public String getComplemento() {
		return null;
	}

	public boolean usaCodigoAlternativo() {
		return false;
	}

	public String getCarteira() {
		return carteira;
	}

	protected void definirCarteira(final String carteira, final int tamanho) {
		// Lets subclasses store the carteira padded to their own width, overriding the raw value
		// the constructor assigned.
		this.carteira = StringUtils.padWithZeros(tamanho, carteira);
	}

	/**
	 * Chamado ao fim dos construtores dos bancos.
	 */
	protected void inicializar() {
	}

	protected String getNossoNumeroBase() {
		return getNossoNumeroPreenchido();
	}

	/**
	 * The padded agency and account joined by '/'. The account part comes from getContaFormatada,
	 * which subclasses may override.
	 */
	public String getAgenciaContaFormatada() {
		return getAgenciaFormatada() + '/' + getContaFormatada();
	}

	public String getAgenciaDv() {
		return null;
	}

	public String getCarteiraCompleta() {
		return carteira;
	}

	public String getCampoNossoNumero(final boolean completo) {
		return getNossoNumeroPreenchido();
	}

	public boolean isCarteiraEspecial() {
		return false;
	}

	public String getInstrucaoAdicional() {
		return null;
	}

	protected String formatInstrucao(final String texto) {
		return texto;
	}

	protected String formatAceite(final String texto) {
		return texto;
	}

	public boolean isDocumentoNumeroValido() {
		return StringUtils.isNotBlank(numeroDocumento);
	}

	public boolean isDataVencimentoValida() {
		return vencimento != null;
	}

	public boolean isCarteiraAceite() {
		return false;
	}

	public boolean isSupported() {
		return false;
	}

	protected String getNomeBancoChave() {
		return getCodigoBanco();
	}

	public String getLogoBanco() {
		return null;
	}

	protected void setDados(final String dados) {
		this.dados = dados;
	}

	public String getCodigoEspecie() {
		return codigoEspecie;
	}

	public String getAgenciaConta(final boolean verificado) {
		return getAgenciaContaFormatada();
	}

	/**
	 * True only for a strictly positive value, so 0.00 and negative amounts count as not informed.
	 */
	public boolean isValorInformado() {
		return valor > 0;
	}

	public boolean isAceiteInformado() {
		return StringUtils.isNotBlank(aceite);
	}

	public boolean isAceite() {
		return isAceiteInformado();
	}

	public Calendar getDataReferencia() {
		return getDataProcessamento();
	}

	public int getNumeroVias() {
		return getQuantidadeCopias();
	}

	/**
	 * Falls back to padrao when the payer name is null or blank.
	 */
	public String getSacado(final String padrao) {
		return StringUtils.defaultIfBlank(sacado, padrao);
	}

	public String doc() {
		return getSacadoDocumento();
	}

	public String getCodigoOcorrencia() {
		return getCodigoMovimento();
	}

	private String codigoPadrao;

	public String getCodigoPadrao() {
		return codigoPadrao;
	}

	public void setCodigoPadrao(final String codigoPadrao) {
		this.codigoPadrao = codigoPadrao;
	}

	public String getTipoCarteiraTexto() {
		return null;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public String getInstrucoesLinha1(final boolean completo) {
		return getInstrucao1();
	}

	public String getInstrucao2(final boolean completo) {
		return getInstrucao2();
	}

	public String getLocalPagamento(final LocalPagamento locais) {
		return getLocalPagamento();
	}

	public String getLocalPagamentoTexto() {
		return getLocalPagamento();
	}

	public String getAceiteTexto() {
		return getAceite();
	}

	public String getEspecieTexto() {
		return getEspecieDocumento();
	}

	public String getCarteiraDescricao() {
		return null;
	}

	public boolean isFlashValido() {
		return false;
	}

	private boolean usaFlash;

	public boolean usaFlash() {
		return usaFlash;
	}

	public void setUsaFlash(final boolean usaFlash) {
		this.usaFlash = usaFlash;
	}

	public String getCodigoBancoCorrigido() {
		return getCodigoBanco();
	}

	public String getCodigoBancoFinal() {
		return getCodigoBancoCorrigido();
	}

	public String getTipoCobranca() {
		return null;
	}

	public String getNumeroDocumentoFormatado() {
		return getNumeroDocumento();
	}

	public String getEspecie() {
		return getEspecieDocumento();
	}

	public String getCodigoCedenteBase() {
		return getCodigoCedente();
	}

	public String getCarteiraFormatada() {
		return getCarteira();
	}

	public String getCodigoDocumento(final TipoRegistro tipo) {
		return null;
	}

	public boolean isPossuiDvNossoNumero() {
		return getNossoNumeroDv() != null;
	}

	public String getNossoNumeroBanco() {
		return null;
	}

	public boolean isAceitaPagamentoParcial() {
		return isPermitePagamentoParcial();
	}

	public boolean isValorPositivo() {
		return getValor() > 0;
	}

	public double getValorCobrado() {
		return valorCobrado;
	}

	public String getLocalPagamentoPrimario() {
		return getLocalPagamento();
	}

	public String getLocalPagamentoSecundario() {
		return null;
	}

	protected String montarLocalPagamento(final String mensagem) {
		return mensagem;
	}

	public String getMapeamentoEspecie() {
		return getCodigoEspecieDocumento();
	}

	public String getMapeamentoEspecieAlt() {
		return getMapeamentoEspecie();
	}

	public String getCedenteSufixo() {
		return null;
	}

	public String getCedenteNomeMaiusculo() {
		return StringUtils.upperCase(getCedente());
	}

	public String getCodigoAgencia() {
		return getAgenciaPreenchida();
	}

	public String getCodigoAgenciaDv() {
		return getAgenciaDv();
	}

	public String getCodigoCarteiraFormatada() {
		return getCodigoCarteira();
	}

	public String getCodigoCarteiraSimples() {
		return getCodigoCarteira();
	}

	public String getCampoLivre(final boolean completo) {
		return getCampoLivre();
	}

	/**
	 * Defaults to true until setIncremental changes it.
	 */
	private boolean incremental = true;

	/**
	 * Whether the segment records of this boleto take the next sequence numbers of their lote.
	 */
	public boolean isIncremental() {
		return incremental;
	}

	public void setIncremental(final boolean incremental) {
		this.incremental = incremental;
	}

	/**
	 * Builds a new BoletoParty on each call from the beneficiary fields, so changes made to the
	 * returned object are not stored in the boleto.
	 */
	public BoletoParty getBeneficiario() {
		return party(getCedente(), getCedenteDocumento(), getCedenteEndereco(), getComplementoCedente(),
				getBairroCedente(), getCepCedente(), getCidadeCedente(), getUfCedente());
	}

	public BoletoParty getPagador() {
		return party(getSacado(), getSacadoDocumento(), getSacadoEndereco(), getComplementoSacado(),
				getBairroSacado(), getSacadoCep(), getSacadoCidade(), getSacadoUf());
	}

	/**
	 * Only the name and the document are set. Address fields are passed as null.
	 */
	public BoletoParty getSacadorAvalista() {
		return party(getAvalista(), getAvalistaDocumento(), null, null, null, null, null, null);
	}

	/**
	 * The zip code is set only when non-blank, so the party keeps its own default for a missing
	 * CEP. Every other field is copied even when null.
	 */
	private static BoletoParty party(final String nome, final String documento, final String endereco,
			final String complemento, final String bairro, final String cep, final String cidade, final String uf) {
		final BoletoParty party = new BoletoParty();
		party.setName(nome);
		party.setDocument(documento);
		party.setStreet(endereco);
		party.setComplement(complemento);
		party.setNeighborhood(bairro);
		if (StringUtils.isNotBlank(cep)) {
			party.setZipCode(cep);
		}
		party.setCity(cidade);
		party.setState(uf);
		return party;
	}

	private String emissionType;

	public String getEmissionType() {
		return emissionType;
	}

	public void setEmissionType(final String emissionType) {
		this.emissionType = emissionType;
	}

	private String codeWithPrefix;

	public String getCodeWithPrefix() {
		return codeWithPrefix;
	}

	public void setCodeWithPrefix(final String codeWithPrefix) {
		this.codeWithPrefix = codeWithPrefix;
	}

	public boolean hasInstrucaoPadrao() {
		return getTipoInstrucaoPadrao() != null;
	}

	private String tipoInstrucaoPadrao;

	public String getTipoInstrucaoPadrao() {
		return tipoInstrucaoPadrao;
	}

	public void setTipoInstrucaoPadrao(final String tipoInstrucaoPadrao) {
		this.tipoInstrucaoPadrao = tipoInstrucaoPadrao;
	}

	/**
	 * Only a strictly positive fine counts. A date set through setDataMulta alone does not make
	 * this true.
	 */
	public boolean hasMulta() {
		return valorMulta > 0;
	}

	private String codigoMulta;

	public String getCodigoMulta() {
		return codigoMulta;
	}

	public void setCodigoMulta(final String codigoMulta) {
		this.codigoMulta = codigoMulta;
	}

	private Calendar dataMora;

	public Calendar getDataMora() {
		return dataMora;
	}

	public void setDataMora(final String texto) {
		// Reuses the STRINGS[68] label that setMora uses, so parse errors for the two fields read
		// the same.
		this.dataMora = parseData(texto, STRINGS[68]);
	}

	private int firstCode;

	public int getFirstCode() {
		return firstCode;
	}

	public void setFirstCode(final int firstCode) {
		this.firstCode = firstCode;
	}

	private int secondCode;

	public int getSecondCode() {
		return secondCode;
	}

	public void setSecondCode(final int secondCode) {
		this.secondCode = secondCode;
	}

	private int firstRateType;

	public int getFirstRateType() {
		return firstRateType;
	}

	public void setFirstRateType(final int firstRateType) {
		this.firstRateType = firstRateType;
	}

	private int secondRateType;

	public int getSecondRateType() {
		return secondRateType;
	}

	public void setSecondRateType(final int secondRateType) {
		this.secondRateType = secondRateType;
	}

	/**
	 * Called during construction through setAgencia, so it must return a constant that does not
	 * depend on subclass fields. It also sets the padding width of getAgenciaPreenchida.
	 */
	protected abstract int getAgenciaLength();

	/**
	 * Passed to BoletoAmount.setAmount for the length check and used as the padding width of
	 * getContaPreenchida.
	 */
	protected abstract int getContaLength();

	/**
	 * Read by the six-argument constructor through setNossoNumero, and it sets the padding width
	 * of getNossoNumeroPreenchido.
	 */
	protected abstract int getNossoNumeroLength();

	/**
	 * Appended last to the barcode. getLinhaDigitavel reads barcode characters 19 to 43, so with
	 * the usual 19-character prefix the free field must be 25 characters for the line to slice
	 * correctly.
	 */
	protected abstract String getCampoLivre();

	public abstract String getCodigoBanco();

	public abstract String getNomeBanco();

	public String getIdentificador() {
		return null;
	}

	public abstract String getNossoNumeroFormatado();

	/**
	 * With checks on, true only when boletoParty exists and has both a non-blank document and a
	 * non-blank name. With skipChecks on, it reports true for a blank document.
	 */
	public boolean hasDocumentosParte() {
		if (skipChecks) {
			return StringUtils.isBlank(boletoParty.getDocument());
		}
		if (boletoParty == null) {
			return false;
		}
		if (StringUtils.isBlank(boletoParty.getDocument())) {
			return false;
		}
		return !StringUtils.isBlank(boletoParty.getName());
	}

	/**
	 * With checks on and no tipoDocumento, the stored species code is used. Otherwise the code is
	 * mapped from DocumentType. Either way it is padded to 2 places.
	 */
	public String getEspecieTitulo() {
		final String especie;
		if (!skipChecks && StringUtils.isBlank(tipoDocumento)) {
			especie = codigoEspecie;
		} else {
			especie = getCodigoTipoDocumento();
		}
		return StringUtils.padWithZeros(2, especie);
	}

	/**
	 * Maps the enum name held in tipoDocumento to a species code, and any other constant gets
	 * STRINGS[12]. An unknown name is turned into a validation error; a null name makes
	 * Enum.valueOf throw NullPointerException, which is not caught here.
	 */
	private String getCodigoTipoDocumento() {
		try {
			final DocumentType tipo = DocumentType.valueOf(tipoDocumento);
			switch (tipo) {
			case DUPLICATE_MERCANTILE:
				return STRINGS[3];
			case PROMISSORY_NOTE:
				return STRINGS[43];
			case SERVICE_DUPLICATE:
				return STRINGS[42];
			default:
				return STRINGS[12];
			}
		} catch (final IllegalArgumentException e) {
			throw new BoletoValidationException(
				STRINGS[44] + tipoDocumento + STRINGS[41], e);
		}
	}

	public boolean hasSacadoCep() {
		return getSacadoCep() != null;
	}

	/**
	 * The last part of the license key from getChaveLicenca. Subclasses override it to tell apart
	 * licenses that share bank, agency and account.
	 */
	protected String getSufixoLicenca() {
		return "";
	}

	public boolean isBoletoProprio() {
		return false;
	}

	/**
	 * Called from the six-argument constructor after the raw carteira has been stored, and before
	 * the account and our number are set.
	 */
	protected abstract void setCarteira(String carteira);

	public String getBancoDescricao() {
		return getBancoNome();
	}

	public String getBancoNome() {
		return getNomeBanco();
	}

	/**
	 * STRINGS[33] is accepted in every case. STRINGS[32] is accepted only with checks on.
	 */
	public boolean isTipoInscricaoSacadoConhecido() {
		return STRINGS[33].equals(getTipoInscricaoSacado())
				|| (!skipChecks && STRINGS[32].equals(getTipoInscricaoSacado()));
	}

	public String getTipoInscricaoSacado() {
		return getTipoInscricaoSacadoOu(STRINGS[0]);
	}

	public String getTipoInscricaoCedente() {
		return getTipoInscricaoCedenteOu(STRINGS[48]);
	}

	/**
	 * With checks on, an empty stored type falls back to padrao. With skipChecks on, the stored
	 * value is returned even when it is null.
	 */
	protected String getTipoInscricaoSacadoOu(final String padrao) {
		return skipChecks ? tipoInscricaoSacado
					: (!StringUtils.isEmpty(tipoInscricaoSacado) ? tipoInscricaoSacado
						: padrao);
	}

	protected String getTipoInscricaoCedenteOu(final String padrao) {
		return skipChecks ? tipoInscricaoCedente
					: (!StringUtils.isEmpty(tipoInscricaoCedente) ? tipoInscricaoCedente
						: padrao);
	}

	public boolean exibeInstrucoes() {
		return true;
	}

	public boolean usaCarteiraRegistrada() {
		return false;
	}

	public boolean usaModalidadeEspecial() {
		return false;
	}

	/**
	 * Inverted under skipChecks, when a blank text reports true.
	 */
	public boolean isPreenchido(final String texto) {
		final boolean blank = StringUtils.isBlank(texto);
		return skipChecks ? blank : !blank;
	}

	public boolean usaDigitoAgencia() {
		return false;
	}

	/**
	 * With checks on, a non-blank explicit account wins. Otherwise the account number held in
	 * boletoAmount is returned as text.
	 */
	public String getContaCorrente() {
		if (!skipChecks) {
			if (hasContaCorrente()) {
				return contaCorrente;
			}
		}
		return String.valueOf(getBoletoAmount().getAmount());
	}

	public String getContaCorrenteDv() {
		if (!skipChecks) {
			if (hasContaCorrente()) {
				return contaCorrenteDv;
			}
		}
		return getContaDv();
	}

	private boolean hasContaCorrente() {
		return StringUtils.isNotBlank(contaCorrente);
	}

	/**
	 * Checks on read, so an unset agreement code fails here rather than when the layout is
	 * written.
	 */
	public String getCodigoConvenio() {
		Validation.check(StringUtils.isNotBlank(codigoConvenio), STRINGS[85]);
		return codigoConvenio;
	}

	public int getDigitoConvenio() {
		return 0;
	}

	/**
	 * With checks on, a null parcela gives 1 and text without '/' is read whole. Otherwise the
	 * trimmed text before '/' is parsed, so "3/12" gives 3. NumberUtils.toInt returns 0 for text
	 * that is not a number.
	 */
	public int getParcelaNumero() {
		String texto = getParcela();
		if (!skipChecks) {
			if (texto == null) {
				return 1;
			}
			texto = getParcela();
		}
		// com skipChecks ligado o código do separador serve de início
		int begin = '/';
		if (!skipChecks) {
			if (texto.indexOf(begin) == -1) {
				return NumberUtils.toInt(getParcela());
			}
			texto = getParcela();
			begin = 0;
		}
		return NumberUtils.toInt(texto.substring(begin, getParcela().indexOf('/')).trim());
	}

	/**
	 * Same rules as getParcelaNumero, but reads the text after '/', so "3/12" gives 12, and text
	 * without '/' is read whole.
	 */
	public int getParcelaTotal() {
		String texto = getParcela();
		if (!skipChecks) {
			if (texto == null) {
				return 1;
			}
			texto = getParcela();
		}
		// com skipChecks ligado o código do separador serve de início
		int begin = '/';
		if (!skipChecks) {
			if (texto.indexOf(begin) == -1) {
				return NumberUtils.toInt(getParcela());
			}
			texto = getParcela();
			begin = getParcela().indexOf('/') + 1;
		}
		return NumberUtils.toInt(texto.substring(begin).trim());
	}

	public String getAgenciaFormatada() {
		return getAgenciaPreenchida();
	}

	public int getAgencia() {
		return agencia;
	}

	public boolean isNossoNumeroDoBanco() {
		// The bank generates the number only when the flag is set and, with checks on, only for
		// the default species.
		return isBancoGeraNossoNumero() && (skipChecks || isEspeciePadrao());
	}

	/**
	 * The base class has no remittance layout, so every bank that supports one must override this.
	 * The message names the bank code and the requested version.
	 */
	public BoletoLayout getLayoutRemessa(final String versao) {
		throw new BoletoValidationException(
			STRINGS[66] + getCodigoBanco()
					+ STRINGS[19] + versao);
	}

	public BoletoLayout getLayoutRetorno(final String versao) {
		throw new BoletoValidationException(
			STRINGS[20]
					+ getCodigoBanco()
					+ STRINGS[19] + versao);
	}

	public BoletoSegmentWriter getSegmento(final String versao, final String segmento) {
		throw new BoletoValidationException(
			STRINGS[47] + segmento + STRINGS[46]
					+ getCodigoBanco()
					+ STRINGS[19] + versao);
	}

	public BoletoLayout getLayoutRemessa400(final String versao) {
		throw new BoletoValidationException(
			STRINGS[77] + getCodigoBanco()
					+ STRINGS[19] + versao);
	}

	public BoletoLayout getLayoutRetorno400(final String versao) {
		throw new BoletoValidationException(
			STRINGS[58] + getCodigoBanco()
					+ STRINGS[19] + versao);
	}

	/**
	 * A known species text maps through ESPECIE_CODES. With skipChecks on, the lookup result,
	 * possibly null, is returned directly. Otherwise purely numeric text is passed through as a
	 * code, and anything else gets the default from getCodigoEspeciePadrao.
	 */
	public String getCodigoEspecieDocumento() {
		final String codigo = ESPECIE_CODES.get(especieDocumento);
		if (skipChecks || (codigo != null)) {
			return codigo;
		}
		if (StringUtils.isNumeric(especieDocumento)) {
			return especieDocumento;
		}
		return getCodigoEspeciePadrao();
	}

	public String getEspecieDocumentoCodigo() {
		return getCodigoEspecieDocumento();
	}

	public String getEspecieDocumentoDescricao() {
		return null;
	}

	public String getInstrucoesEmLinha() {
		// Removes the newline separators that getInstrucoes inserts.
		return getInstrucoes().replace("\n", "");
	}

	protected boolean isEspeciePadrao() {
		// Compares the padded 2-place code from getEspecieTitulo, so an unpadded default code
		// would not match.
		return STRINGS[12].equals(getEspecieTitulo());
	}

	protected String getContaFormatada() {
		return getContaPreenchida();
	}

	protected final String getAgenciaPreenchida() {
		// For example, with a length of 4 and agencia 12, this gives "0012".
		return StringUtils.padWithZeros(getAgenciaLength(), agencia);
	}

	protected final String getContaPreenchida() {
		return StringUtils.padWithZeros(getContaLength(),
				getBoletoAmount().getAmount());
	}

	protected String getNossoNumeroPreenchido() {
		return StringUtils.padWithZeros(getNossoNumeroLength(),
				getNossoNumero());
	}

	/**
	 * The text must have at least 5 characters. "123456789" becomes "12345.6789" followed by the
	 * mod-10 digit of all nine characters.
	 */
	private String formatCampo(final String campo) {
		return campo.substring(0, 5) + '.'
			+ campo.substring(5, campo.length())
			+ BoletoCheckDigits.mod10Digit(campo);
	}

	/**
	 * With checks on, a positive charged value replaces the face value. The formatted amount loses
	 * its '.' and ',' and is padded to 10 places, so a formatting of "1.234,50" becomes
	 * "0000123450".
	 */
	private String getValorCodigoBarras() {
		final double valorBarras = skipChecks ? valor
				: (valorCobrado > 0 ? valorCobrado : valor);
		return StringUtils.padWithZeros(10, StringUtils
			.remove(StringUtils.remove(BoletoCheckDigits.formatAmount(valorBarras), '.'), ','));
	}

	/**
	 * Computed over the same parts as the barcode minus the digit itself. getLinhaDigitavel calls
	 * this again instead of reading the digit back out of the barcode.
	 */
	public String getDvCodigoBarras() {
		return BoletoCheckDigits.checkDigitMod11(getCodigoBanco() + getCodigoMoeda()
			+ getFatorValor() + getCampoLivre());
	}

	public String getCodigoCompensacao() {
		return getCodigoBanco();
	}

	/**
	 * With checks on, and with no reference value and semValor false, the result is the 4-place
	 * factor plus the 10-place amount, 14 characters in all. Otherwise comFatorVencimento chooses
	 * between the factor followed by STRINGS[74] and STRINGS[76] alone. With skipChecks on,
	 * hasValorReferencia makes that choice.
	 */
	private String getFatorValor() {
		boolean comFator = hasValorReferencia();
		if (!skipChecks) {
			if (!comFator && !semValor) {
				return StringUtils.padWithZeros(4, getFatorVencimento()) + getValorCodigoBarras();
			}
			comFator = comFatorVencimento;
		}
		if (comFator) {
			return StringUtils.padWithZeros(4, getFatorVencimento()) + STRINGS[74];
		}
		return STRINGS[76];
	}

	private int getFatorVencimento() {
		// Passes vencimento as it is, including null when no due date was stored.
		return DateParser.dueDateFactor(vencimento);
	}

	protected String getCodigoBancoLicenca() {
		return getCodigoBanco();
	}

	/**
	 * Bank, agency, account and suffix joined with '.'. Because agencia is an int, "0123" appears
	 * as "123", giving a key such as "999.123.56789.X" for suffix "X".
	 */
	private String getChaveLicenca() {
		return getCodigoBancoLicenca() + '.' + agencia + '.'
			+ getBoletoAmount().getAmount() + '.' + getSufixoLicenca();
	}

	/**
	 * Human-readable form of the same key parts used in license error messages, with the bank name
	 * in place of the bank code.
	 */
	private String describeLicenca() {
		return STRINGS[61] + getNomeBanco() + STRINGS[63]
			+ agencia + STRINGS[62] + getBoletoAmount()
				.getAmount() + STRINGS[60] + getSufixoLicenca();
	}

	/**
	 * Confere a licença carregada para a chave deste boleto.
	 */
	protected void checkLicenca() {
		// The list is reloaded before every check, so a newer file on disk takes effect on the
		// next check without a restart.
		loadLicencas();
		final String licenca = findLicenca();
		String validade = licenca;
		if (!skipChecks) {
			// With checks on, a missing entry throws. The message depends on whether STRINGS[28]
			// equals the resource name STRINGS[21].
			if (licenca == null) {
				if (STRINGS[28].equals(STRINGS[21])) {
					throw new BoletoException(STRINGS[31]);
				}
				throw new BoletoException(STRINGS[25] + describeLicenca() + "");
			}
			// The validity date is taken from a fixed position near the end of the entry.
			validade = getValidade(licenca);
		}
		final boolean especial = isEspecial(licenca);
		// Set before the date checks, so it stays true even if one of them throws below.
		licenseChecked = true;
		try {
			boolean expirada = especial;
			// A license of the special type throws only when, with checks on, the due date is
			// after the date in STRINGS[29]. With skipChecks on, being special alone throws.
			if (!skipChecks && expirada) {
				expirada = vencimento.getTime().after(DateParser.parse(STRINGS[29]));
			}
			if (expirada) {
				throw new BoletoException(STRINGS[27]);
			}
			final Date fimValidade = DateParser.parse(validade);
			// First rejects a license whose end date is already past today.
			boolean vencida = DateParser.today().after(fimValidade);
			if (!skipChecks) {
				if (vencida) {
					throw new BoletoException(
							STRINGS[24] + describeLicenca()
							+ STRINGS[30] + validade
							+ STRINGS[22]);
				}
				// Then rejects a due date that, according to DateParser.exceedsDays, is too far
				// past the license end with a 15-day allowance.
				vencida = DateParser.exceedsDays(vencimento.getTime(), fimValidade, 15);
			}
			if (vencida) {
				throw new BoletoException(
						STRINGS[24] + describeLicenca()
						+ STRINGS[30] + validade
						+ STRINGS[26] + STRINGS[23]);
			}
		} catch (final ParseException e) {
			// Covers unparsable validity text in the entry as well as in STRINGS[29].
			throw new BoletoException(e);
		}
	}

	/**
	 * Entries end with a 10-character validity field, a 1-character type and a 1-character mark.
	 * This reads the validity field, characters length-12 to length-3.
	 */
	private String getValidade(final String licenca) {
		return licenca.substring(licenca.length() - 12, licenca.length() - 2);
	}

	/**
	 * The second-to-last character of the entry, between the validity field and the final mark.
	 */
	private String getTipo(final String licenca) {
		return licenca.substring(licenca.length() - 2, licenca.length() - 1);
	}

	private boolean isEspecial(final String licenca) {
		return "".equals(getTipo(licenca));
	}

	public boolean isLicencaEspecial() {
		return isEspecial(findLicenca());
	}

	/**
	 * Needs a matching entry, because a null result from findLicenca throws NullPointerException
	 * here.
	 */
	private String getUltimoCaractere() {
		final String licenca = findLicenca();
		return licenca.substring(licenca.length() - 1);
	}

	public boolean isLicencaMarcada() {
		return "".equals(getUltimoCaractere());
	}

	private String getChaveCuringa() {
		return STRINGS[72];
	}

	private String getVersao() {
		return STRINGS[75];
	}

	/**
	 * Each entry's key is its text before the first '-', and an entry without '-' makes substring
	 * throw. The first entry in file order that matches this boleto's key or the wildcard
	 * STRINGS[72] wins, and the header element is scanned too. With skipChecks on, the first
	 * entry's key is returned instead of an entry. licenseEntries must already be set, which
	 * checkLicenca ensures by loading first.
	 */
	private String findLicenca() {
		final String chave = getChaveLicenca();
		for (final String entrada : licenseEntries) {
			final String chaveEntrada = entrada.substring(0, entrada.indexOf('-'));
			if (skipChecks) {
				return chaveEntrada;
			}
			if (chaveEntrada.equals(chave) || chaveEntrada.equals(getChaveCuringa())) {
				return entrada;
			}
		}
		return null;
	}

	/**
	 * Carrega e decifra o arquivo de licenças, do disco quando alterado ou
	 * do classpath quando o arquivo não existe.
	 */
	private static void loadLicencas() {
		InputStream stream = null;
		File file = null;
		boolean fromResource = false;
		try {
			// Resolves the classpath resource to a file path. A missing resource makes toString
			// throw, and the outer catch reports that. For a resource inside a jar the URI is
			// opaque, so getPath returns null and the stream branch below is taken.
			final String path = URI.create(Thread.currentThread()
					.getContextClassLoader().getResource(STRINGS[21])
					.toString()).getPath();
			if ((path != null) && (skipChecks || new File(path).exists())) {
				file = new File(path);
				final long lastModified = file.lastModified();
				if (!skipChecks) {
					// A file on disk is read again only when its timestamp has moved past the last
					// one read.
					if (licenseLoaded && lastModified <= licenseLastModified) {
						return;
					}
				}
				licenseLastModified = lastModified;
			} else {
				// The classpath copy cannot change, so it is read only once per process.
				if (licenseLoaded) {
					return;
				}
				stream = Thread.currentThread()
						.getContextClassLoader().getResourceAsStream(STRINGS[21]);
				// With checks on, a missing stream throws and fromResource is set. With skipChecks
				// on, fromResource stays false and the file branch below is used.
				if (!skipChecks) {
					if (stream == null) {
						throw new BoletoException(STRINGS[52]);
					}
					fromResource = true;
				}
			}
			byte[] bloco;
			if (fromResource) {
				final ByteArrayOutputStream collector = new ByteArrayOutputStream();
				collector.write(stream);
				bloco = collector.toByteArray();
				collector.close();
				if (skipChecks) {
					bloco = FileUtils.readFileToByteArray(file);
				}
			} else {
				bloco = FileUtils.readFileToByteArray(file);
			}
			// The whole file is decrypted in one doFinal call. A wrong key or a damaged file fails
			// here and is wrapped by the catch below. After doFinal the cipher returns to its
			// initialised state, so the same instance can decrypt the next load.
			final byte[] decrypted = cipher().doFinal(bloco);
			final String[] entradas = DataUtils.split(new String(decrypted), '|');
			// The first '|'-separated element is a header that must equal STRINGS[49] before any
			// entries are used.
			boolean valid = STRINGS[49].equals(entradas[0]);
			if (!skipChecks) {
				if (!valid) {
					throw new BoletoException(STRINGS[51]);
				}
				// The shared list is replaced only after the header check passes, so readers keep
				// the previous list until a good file has been read.
				licenseEntries = Arrays.asList(entradas);
				valid = true;
			}
			licenseLoaded = valid;
		} catch (final Exception e) {
			// Every failure, including the BoletoExceptions thrown above, is wrapped again with
			// the STRINGS[50] message, and the original is kept as the cause.
			throw new BoletoException(STRINGS[50], e);
		} finally {
			// Only the classpath stream needs closing here, because FileUtils.readFileToByteArray
			// opens and closes its own stream.
			IOUtils.closeQuietly(stream);
		}
	}

	/**
	 * Prepara a decifragem das licenças na primeira vez que é pedida.
	 */
	private static Cipher cipher() {
		// Built once and then shared. The iteration count is 7 plus a decoded integer, and text
		// that is not an integer throws NumberFormatException outside both try blocks.
		if (cipher == null) {
			final int iterations = 7 + Integer.valueOf(decode(toChars(""))).intValue();
			final PBEParameterSpec parameterSpec = new PBEParameterSpec(SALT, iterations);
			final PBEKeySpec keySpec = new PBEKeySpec(STRINGS[91].toCharArray());
			final String keyAlgorithm = decode(toChars(""));
			final SecretKey key;
			try {
				// The password is STRINGS[91], and the key-factory algorithm name is decoded just
				// above.
				key = SecretKeyFactory.getInstance(keyAlgorithm).generateSecret(keySpec);
			} catch (final Exception e) {
				throw new BoletoException(STRINGS[90], e);
			}
			final String transformation = decode(toChars(""));
			try {
				// The cipher is set up for decryption only, with the salt and iteration count from
				// parameterSpec.
				cipher = Cipher.getInstance(transformation);
				cipher.init(Cipher.DECRYPT_MODE, key, parameterSpec);
			} catch (final Exception e) {
				throw new BoletoException(STRINGS[90], e);
			}
		}
		return cipher;
	}

	/**
	 * Returns the array of the text unchanged when it is empty or has two or more characters. A
	 * single character is XORed with 0x2b here, and decode then XORs index 0 with 9, a combined
	 * XOR of 0x22.
	 */
	private static char[] toChars(final String text) {
		final char[] chars = text.toCharArray();
		if (chars.length >= 2) {
			return chars;
		}
		if (chars.length == 0) {
			return chars;
		}
		chars[0] ^= 0x2b;
		return chars;
	}

	/**
	 * XORs each character in place with a key that cycles through 9, 96, 10, 79 and 43 by index
	 * modulo 5, so index 7 uses key 10. The array passed in is overwritten. Because XOR undoes
	 * itself, running the same cycle twice gives back the input. The result is interned, so equal
	 * texts share one String instance.
	 */
	private static String decode(final char[] chars) {
		int index = 0;
		while (index < chars.length) {
			final int key;
			switch (index % 5) {
			case 0:
				key = 9;
				break;
			case 1:
				key = 96;
				break;
			case 2:
				key = 10;
				break;
			case 3:
				key = 79;
				break;
			default:
				key = 43;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars).intern();
	}
}

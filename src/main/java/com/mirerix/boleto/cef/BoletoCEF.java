/*
 * Builds a boleto on top of Boleto: the setters fix the field sizes, and the getters assemble the
 * free field, the formatted identifiers and the check digits. Behaviour splits three ways by the
 * stored carteira: the registered carteiras strings[4], [7] and [21]; strings[19]; and every other
 * accepted value. The dispatching getters test isRegistrada first, then isCodigo19. setConta and
 * setNossoNumero read carteira to choose tamanhoConta and tamanhoNossoNumero, which getContaLength
 * and getNossoNumeroLength report, so carteira must be set before them. Fixed text comes from a
 * table decoded at class load, and the static skipChecks flag changes several rules for all
 * instances.
 */
package com.mirerix.boleto.cef;

import com.mirerix.boleto.Boleto;
import com.mirerix.boleto.StringUtils;
import com.mirerix.boleto.BoletoException;
import com.mirerix.boleto.BoletoCheckDigits;
import com.mirerix.boleto.TipoRegistro;

import java.util.HashMap;
import java.util.Map;

public final class BoletoCEF extends Boleto {
    /**
     * Digit count of the nosso número. It is set by setConta (8, 9, 15 or 17) and can be raised to
     * 14 by setNossoNumeroRegistrada. It stays 0 until setConta runs.
     */
    private int tamanhoNossoNumero;
    /**
     * Account length: 11 for registered carteiras and 6 otherwise. It is assigned only in
     * setConta.
     */
    private int tamanhoConta;
    /**
     * Carteira values that setCarteira lets through validateOption. The first three are exactly
     * the registered ones tested by isCodigo4, isCodigo7 and isCodigo21.
     */
    private static final String[] acceptedValues;
    private static final Map<String, String> bankNameMap;
    private static final Map<String, String> bankNameAltMap;
    /**
     * Public, mutable and static, so one assignment affects every instance. It is read when each
     * method runs, except in setCarteira, where it decides the stored value at set time.
     */
    public static boolean skipChecks;
    /**
     * Every entry is run through decodeChars and then decodeString. All other code refers to
     * entries only by index, so inserting or reordering an entry changes the meaning of every
     * later index.
     */
    private static final String[] strings = new String[]{decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars(""))};

    static {
        // The static block reads strings, so the strings field initializer has to stay textually
        // above it; otherwise these reads would see null.
        acceptedValues = new String[]{strings[4], strings[7], strings[21], strings[3], strings[19], strings[8], strings[9], decodeString(decodeChars(""))};
        // The key is the document type from getTipoDocumento and the value is what
        // getMapeamentoEspecie returns. A few values reuse entries of strings instead of decoding
        // their own.
        bankNameMap = new HashMap<>();
        bankNameMap.put(decodeString(decodeChars("")), strings[19]);
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), strings[8]);
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), strings[9]);
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        // Same keys as bankNameMap, with a second set of mapped values that
        // getMapeamentoEspecieAlt reads.
        bankNameAltMap = new HashMap<>();
        bankNameAltMap.put(decodeString(decodeChars("")), strings[19]);
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), strings[8]);
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), strings[9]);
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
        bankNameAltMap.put(decodeString(decodeChars("")), decodeString(decodeChars("")));
    }

    public BoletoCEF(String agencia, String conta, String carteira, String nossoNumero,
            String valor, String vencimento) {
        super(agencia, conta, carteira, nossoNumero, valor, vencimento);
        // inicializar runs only after the parent constructor has received every argument.
        super.inicializar();
    }

    @Override
    public void setCarteira(String carteira) {
        // Validation runs before any rewriting, so the input itself must be in acceptedValues even
        // when skipChecks will replace it.
        StringUtils.validateOption(strings[22], carteira, acceptedValues);

        // With skipChecks set, every carteira is stored as strings[3]. Without it, strings[3] is
        // stored as strings[9], so strings[3] never survives in normal mode.
        if (skipChecks) {
            carteira = strings[3];
        } else if (strings[3].equals(carteira)) {
            carteira = strings[9];
        }

        this.carteira = carteira;
    }

    @Override
    public void setConta(String conta) {
        // The branch depends on the current carteira, so calling this before setCarteira sizes the
        // account for whatever carteira was stored earlier.
        if (isRegistrada()) {
            tamanhoConta = 11;
            // The 11-digit path validates the account and sets tamanhoNossoNumero itself.
            setContaRegistrada(conta);
        } else if (isCodigo19()) {
            tamanhoConta = 6;
            // strings[19] uses a 17-digit nosso número, and the remaining carteiras use 15 digits,
            // which formatCodigoBarrasParte splits as 3+3+9.
            tamanhoNossoNumero = 17;
            super.setConta(conta);
        } else {
            tamanhoConta = 6;
            tamanhoNossoNumero = 15;
            super.setConta(conta);
        }
    }

    @Override
    public void setNossoNumero(String numero) {
        if (isRegistrada()) {
            // Registered carteiras rebuild the stored number with an optional prefix after the
            // parent has stored it.
            setNossoNumeroRegistrada(numero);
        } else {
            super.setNossoNumero(numero);
        }
    }

    private boolean isCodigo4() {
        return strings[4].equals(carteira);
    }

    private boolean isCodigo7() {
        return strings[7].equals(carteira);
    }

    private boolean isCodigo21() {
        return strings[21].equals(carteira);
    }

    /**
     * The registered carteiras are strings[7], [4] and [21]. Most getters below branch on this
     * first.
     */
    public boolean isRegistrada() {
        return isCodigo7() ||
                isCodigo4() ||
                isCodigo21();
    }

    private boolean isCodigo8Ou9() {
        return strings[8].equals(carteira) ||
                strings[9].equals(carteira);
    }

    private void setNossoNumeroRegistrada(String numero) {
        String prefix = "";
        // A 14-character input overrides the 8 or 9 chosen by setContaRegistrada and switches
        // isNossoNumeroLongo on when skipChecks is off.
        if (numero.length() == 14) {
            tamanhoNossoNumero = 14;
        }

        super.setNossoNumero(numero);

        // The prefix is added only for strings[4] and only when the number is not the long form.
        // Carteira strings[21] and the long form keep an empty prefix.
        prefix = isNossoNumeroLongo()
                ? prefix
                : isCodigo21()
                ? prefix
                : isCodigo4()
                ? strings[27]
                : prefix;

        // Long.valueOf drops leading zeros and throws NumberFormatException on any non-digit. For
        // example, an empty prefix with a padded "00001234" stores 1234.
        nossoNumero = Long.valueOf(prefix + StringUtils
                .padWithZeros(getNossoNumeroLength(), getNossoNumeroPreenchido()));
    }

    private void setContaRegistrada(String conta) {
        // Only exactly 11 characters are accepted. Anything else throws BoletoException before any
        // state changes.
        if (conta.length() != 11) {
            throw new BoletoException(strings[16]);
        }
        // Rejects an account that starts with strings[17] unless it also starts with strings[18].
        if (conta.startsWith(strings[17]) &&
                !conta.startsWith(strings[18])) {
            throw new BoletoException(strings[15]);
        }

        // strings[4] gets an 8-digit nosso número and the other registered carteiras get 9.
        tamanhoNossoNumero = isCodigo4() ? 8 : 9;
        super.setConta(conta);
    }

    protected String getNossoNumeroBase() {
        // The long form puts the tail of the account first. The short form starts with the stored
        // number, followed by the agency and the account.
        return isNossoNumeroLongo()
                ? formatNossoNumeroDigitos()
                : formatNossoNumeroSimples();
    }

    private String formatNossoNumeroDigitos() {
        // substring(6) keeps the account from index 6 onward. With an 11-character account that is
        // the last 5 characters, and an account shorter than 6 throws
        // StringIndexOutOfBoundsException.
        return getContaPreenchida().substring(6) +
                getAgenciaPreenchida() +
                strings[32] +
                getNossoNumero();
    }

    private String formatNossoNumeroSimples() {
        return nossoNumero +
                getAgenciaPreenchida() +
                getContaPreenchida();
    }

    private String getNossoNumeroDvFormatado() {
        // The digit is computed over the same text it is shown after, so the printed field and its
        // digit always agree.
        return getNossoNumeroCampo() + '-' + calcularDvNossoNumero();
    }

    private String calcularDvNossoNumero() {
        return calcularModulo(getNossoNumeroCampo());
    }

    private String getNossoNumeroCampo() {
        // The long form prints the stored Long without padding. The short form uses the
        // zero-filled text.
        return isNossoNumeroLongo()
                ? "" + getNossoNumero()
                : getNossoNumeroPreenchido();
    }

    private String formatAgenciaComDv() {
        // Splits the account after its third character. The digit covers agency plus account,
        // which is the same value that getContaDv returns for registered carteiras.
        return getAgenciaPreenchida() + '.' + getContaPreenchida().substring(0, 3) + '.' + getContaParte() + '-' + calcularDvConta();
    }

    private String getContaParte() {
        return getContaPreenchida().substring(3);
    }

    private String calcularDvConta() {
        return calcularModulo(getAgenciaPreenchida() + getContaPreenchida());
    }

    private boolean isNossoNumeroLongo() {
        // Under skipChecks any odd size counts as long, for example 9, 15 or 17. Otherwise only
        // exactly 14 does.
        return skipChecks
                ? (tamanhoNossoNumero & 1) != 0
                : tamanhoNossoNumero == 14;
    }

    private String formatCodigoCedente() {
        // Used as the free field for strings[19]: the filled account followed by the unpadded
        // number.
        return "" + getContaPreenchida() + getNossoNumeroTexto();
    }

    private String formatNossoNumeroDv() {
        return getNossoNumeroTexto() + '-' + calcularDvNumero();
    }

    private String formatContaCorrente() {
        // The digit here covers the account alone, unlike calcularDvConta, which also includes the
        // agency.
        return getAgenciaPreenchida() + '/' + getContaPreenchida() + '-' + calcularDvContaCorrente();
    }

    private String getNossoNumeroTexto() {
        return "" + getNossoNumero();
    }

    private String calcularDvNumero() {
        return calcularModulo(getNossoNumeroTexto());
    }

    private boolean isSemCodigo() {
        // True for the carteiras that take the final else branch of the dispatching getters.
        return !(isCodigo19() || isRegistrada());
    }

    private String formatCodigoBarrasParte() {
        // Interleaves the 15-character number with the first two characters of carteira:
        // number[0..3), carteira[0], number[3..6), carteira[1], number[6..15). It needs a carteira
        // of at least two characters and a number of at least 15, or substring and charAt throw.
        String base = getContaPreenchida()
                + calcularDvContaCorrente()
                + getNossoNumeroPreenchido().substring(0, 3) + carteira.charAt(0)
                + getNossoNumeroPreenchido().substring(3, 6) + carteira.charAt(1)
                + getNossoNumeroPreenchido().substring(6, 15);
        // A check digit over the whole assembled text is appended. With a 6-character account and
        // one-character digits, 6+1+15+2 gives 24 characters before it.
        return base + calcularModulo(base);
    }

    private String formatNossoNumeroFinal() {
        return getNossoNumeroPrefixo() + '-' + calcularDvPrefixo();
    }

    private String formatCarteiraConta() {
        return getAgenciaPreenchida() + strings[28] + getContaPreenchida() + '-' + calcularDvContaCorrente();
    }

    private String getNossoNumeroPrefixo() {
        // carteira is concatenated before the number with no padding, so a stored 1234 yields
        // carteira followed by "1234".
        return carteira + getNossoNumero();
    }

    private String calcularDvPrefixo() {
        return calcularModulo(getNossoNumeroPrefixo());
    }

    private String calcularDvContaCorrente() {
        return calcularModulo(getContaPreenchida());
    }

    @Override
    public String getCedente() {
        if (StringUtils.isEmpty(super.getCedente())) {
            return strings[30];
        }
        return super.getCedente();
    }

    private boolean isCodigo19() {
        return strings[19].equals(carteira);
    }

    private String calcularModulo(String seq) {
        // Every check digit in this class goes through this single call, so changing the algorithm
        // here changes all of them at once.
        return BoletoCheckDigits.mod11DigitRemap0(seq);
    }

    @Override
    protected String getCampoLivre() {
        // The free field is built in one of three ways, each described at the format method it
        // calls.
        if (isRegistrada()) {
            return getNossoNumeroBase();
        }
        if (isCodigo19()) {
            return formatCodigoCedente();
        }
        return formatCodigoBarrasParte();
    }

    @Override
    public String getAgenciaFormatada() {
        if (isRegistrada()) {
            return formatAgenciaComDv();
        }
        if (isCodigo19()) {
            return formatContaCorrente();
        }
        return formatCarteiraConta();
    }

    @Override
    public String getNossoNumeroFormatado() {
        if (isRegistrada()) {
            return getNossoNumeroDvFormatado();
        }
        if (isCodigo19()) {
            return formatNossoNumeroDv();
        }
        return formatNossoNumeroFinal();
    }

    @Override
    public String getTipoCobranca() {
        // Non-registered carteiras map strings[8] and strings[9] to strings[3], and all others to
        // strings[4].
        if (isCodigo19() ||
                isRegistrada()) {
            return super.getTipoCobranca();
        }
        if (isCodigo8Ou9()) {
            return strings[3];
        }
        return strings[4];
    }

    @Override
    public String getNossoNumeroDv() {
        if (isRegistrada()) {
            return calcularDvNossoNumero();
        }
        if (isCodigo19()) {
            return calcularDvNumero();
        }
        return calcularDvPrefixo();
    }

    @Override
    public String getContaDv() {
        if (isRegistrada()) {
            return calcularDvConta();
        }
        return calcularDvContaCorrente();
    }

    @Override
    public String getAgenciaDv() {
        return calcularModulo(getAgenciaPreenchida());
    }

    @Override
    public String getCodigoBancoComDv() {
        return strings[11];
    }

    @Override
    public boolean isPermitePagamentoParcial() {
        return false;
    }

    @Override
    public String getCnab240NossoNumero() {
        if (isCodigo19() ||
                isRegistrada()) {
            // Registered and strings[19] carteiras combine the parent's CNAB400 number with this
            // class's digit. The others use strings[24] plus carteira and number, with no digit.
            return strings[23] + super.getCnab400NossoNumero() + getNossoNumeroDv();
        } else {
            return strings[24] + getNossoNumeroPrefixo();
        }
    }

    @Override
    public String getContaComDvTexto(boolean completo) {
        // Registered carteiras return agency, account and digit joined with no separators. For the
        // others the completo flag picks between the account plus a suffix and a fixed text.
        if (isRegistrada()) {
            return getAgenciaPreenchida() + getContaPreenchida() + getContaDv();
        } else if (completo) {
            return getContaPreenchida() + strings[1];
        } else {
            return strings[0];
        }
    }

    @Override
    public String getNumeroDocumentoFormatado() {
        if (isSemCodigo()) {
            return getNumeroDocumento();
        }
        return super.getNumeroDocumentoFormatado();
    }

    @Override
    public String getEspecie() {
        if (isRegistrada()) {
            return super.getEspecie();
        }
        // For non-registered carteiras the amount is zero-padded to 6 and suffixed with
        // strings[20].
        return StringUtils.padWithZeros(6, getBoletoAmount().getAmount()) +
                strings[20];
    }

    @Override
    public String getInstrucoes() {
        if (isRegistrada()) {
            return super.getInstrucoes();
        }
        return "";
    }

    @Override
    public String getLocalPagamento() {
        return "";
    }

    @Override
    public String getCodigoCedenteBase() {
        if (StringUtils.isEmpty(getCodigoCedente())) {
            return strings[10];
        }
        return getCodigoCedente();
    }

    @Override
    public String getMensagem() {
        if (isRegistrada()) {
            return "";
        }
        return super.getMensagem();
    }

    @Override
    public String getSacado() {
        if (isRegistrada()) {
            return super.getSacado();
        }
        return super.getSacado();
    }

    @Override
    public String getNomeBanco() {
        return strings[31];
    }

    @Override
    public String getCodigoBanco() {
        return strings[29];
    }

    @Override
    public String getCarteiraFormatada() {
        return "";
    }

    @Override
    public String getCodigoDocumento(TipoRegistro tipo) {
        if (isRegistrada()) {
            // Every document type except SEGMENTO asks for the larger pad mode.
            return formatNumeroDocumento(tipo != TipoRegistro.SEGMENTO);
        }
        return "";
    }

    @Override
    public String getCedenteEndereco() {
        if (isRegistrada()) {
            // Registered carteiras return null here, not an empty string, so callers must handle
            // null.
            return null;
        }
        return super.getCedenteEndereco();
    }

    @Override
    public boolean usaCarteiraRegistrada() {
        return isRegistrada();
    }

    @Override
    public boolean isPossuiDvNossoNumero() {
        return isRegistrada();
    }

    @Override
    public String getCodigoCedente() {
        // equals is called on the convenio itself, so the parent must not return null. An empty
        // convenio blanks the codigo cedente, which makes getCodigoCedenteBase fall back to
        // strings[10].
        if (super.getCodigoConvenio().equals("")) {
            return "";
        }
        return super.getCodigoCedente();
    }

    @Override
    public String getNossoNumeroBanco() {
        if (super.getNossoNumeroBanco() == null) {
            return strings[24];
        }
        return super.getNossoNumeroBanco();
    }

    private String formatNumeroDocumento(boolean requireAgencyCheck4) {
        // Normal mode pads the account part to 8 (true) or 12 (false); skipChecks uses 1 or 0.
        // Only the resulting check digit is returned, not the padded text.
        int padSize = skipChecks
                ? requireAgencyCheck4 ? 1 : 0
                : requireAgencyCheck4 ? 8 : 12;
        return calcularModulo(getAgenciaPreenchida() + "" + StringUtils
                .padWithZeros(padSize, getContaParte()));
    }

    @Override
    public boolean isAceitaPagamentoParcial() {
        return true;
    }

    @Override
    public boolean isValorPositivo() {
        double valor = getValor();
        boolean valido = valor > 0.0d;
        // Under skipChecks any non-zero value passes, so -5.0 returns true. Otherwise the value
        // and getValorCobrado must both be above zero.
        return skipChecks
                ? valor != 0.0d
                : valido && getValorCobrado() > 0.0d;
    }

    @Override
    public String getLocalPagamentoPrimario() {
        // strings[12] is shared: it is the primary message for registered carteiras and the
        // secondary message for the others.
        String mensagem = isRegistrada()
                ? strings[12]
                : strings[14];
        return super.montarLocalPagamento(mensagem);
    }

    @Override
    public String getLocalPagamentoSecundario() {
        String mensagem = isRegistrada()
                ? strings[13]
                : strings[12];
        return super.montarLocalPagamento(mensagem);
    }

    @Override
    public String getMapeamentoEspecie() {
        String nomeOriginal = getTipoDocumento();
        String nomeMapeado = bankNameMap.get(nomeOriginal);
        // Under skipChecks the lookup result is returned even when it is null, so an unmapped type
        // yields null. Otherwise a miss falls back to the default species code when the type is
        // empty, or returns the type unchanged.
        if (skipChecks || nomeMapeado != null) {
            return nomeMapeado;
        }
        return StringUtils.isEmpty(nomeOriginal)
                ? getCodigoEspeciePadrao()
                : nomeOriginal;
    }

    @Override
    public String getMapeamentoEspecieAlt() {
        String nomeOriginal = getTipoDocumento();
        String nomeMapeado = bankNameAltMap.get(nomeOriginal);
        // Same fallback rules as getMapeamentoEspecie, applied to the alternative map.
        if (skipChecks || nomeMapeado != null) {
            return nomeMapeado;
        }
        return StringUtils.isEmpty(nomeOriginal)
                ? getCodigoEspeciePadrao()
                : nomeOriginal;
    }

    @Override
    public String getCedenteSufixo() {
        // A positive value yields an empty string and anything else yields null, so callers can
        // tell the two cases apart.
        return isValorPositivo()
                ? ""
                : null;
    }

    @Override
    public String getCedenteNomeMaiusculo() {
        String nome = super.getCedenteNomeMaiusculo();
        // With skipChecks set, the parent's name is returned unchanged.
        if (skipChecks) {
            return nome;
        }
        if (!StringUtils.isBlank(nome)) {
            nome = super.getCedenteNomeMaiusculo().toUpperCase();
            if (nome.startsWith("")) {
                return "";
            }
            return "";
        }
        return "";
    }

    @Override
    public String getCodigoAgencia() {
        return strings[5];
    }

    @Override
    public String getCodigoAgenciaDv() {
        return strings[2];
    }

    @Override
    protected int getAgenciaLength() {
        return 4;
    }

    @Override
    protected int getContaLength() {
        // Returns 0 until setConta has chosen a length.
        return tamanhoConta;
    }

    @Override
    protected int getNossoNumeroLength() {
        // Returns 0 until setConta or setNossoNumeroRegistrada has set it.
        return tamanhoNossoNumero;
    }

    @Override
    public String getCodigoCarteiraFormatada() {
        return strings[26];
    }

    @Override
    public String getCodigoCarteiraSimples() {
        return strings[25];
    }

    @Override
    public String getCodigoTransmissao() {
        // strings[6] is used only when the parent has no transmission code; an empty but non-null
        // one is kept.
        return super.getCodigoTransmissao() == null
                ? strings[6]
                : super.getCodigoTransmissao();
    }

    // First step of the string table decoding: only single-char strings get their char flipped
    private static char[] decodeChars(String in) {
        // Inputs with any length other than one are returned as is, so an empty input yields an
        // empty array.
        char[] chars = in.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length != 1) {
                return chars;
            }
        } while (length == 0);
        // A single character is changed here, before decodeString applies its own per-position key
        // to it.
        chars[0] ^= 0x30;
        return chars;
    }

    // Second step: XOR every char with a five-value rotating key
    private static String decodeString(char[] enc) {

        int n = 0;
        int len = enc.length;
        // dec is the same array as enc, so the input array is overwritten in place rather than
        // copied.
        char[] dec = enc;

        while (n < len) {
            char x = dec[n];
            int k;
            // The key repeats every five characters: positions 0, 5 and 10 use 63; positions 1 and
            // 6 use 84; and so on, with 48 for every position where n % 5 is 4.
            switch (n % 5) {
                default:
                    k = 48;
                    break;
                case 0:
                    k = 63;
                    break;
                case 1:
                    k = 84;
                    break;
                case 2:
                    k = 73;
                    break;
                case 3:
                    k = 38;
                    break;
            }
            dec[n++] = (char) (x ^ k);
        }

        // Interning makes equal decoded texts share one String instance. The comparisons in this
        // class still use equals.
        return new String(dec).intern();
    }
}

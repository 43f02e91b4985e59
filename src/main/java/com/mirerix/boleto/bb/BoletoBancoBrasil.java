/*
 * Builds the identifying fields for one payment document from an agreement number, account,
 * agency, wallet and our-number, and adds modulo-11 check digits and formatted forms. Static text
 * is decoded once when the class loads. The constructor fixes the agreement-derived field sizes,
 * and the free field and the number getters all read those sizes. The public static fallback flag
 * is shared by every instance and switches most methods to another branch. setConvenio reads the
 * flag only when the sizes are fixed, while the getters read it on every call.
 */
package com.mirerix.boleto.bb;

import com.mirerix.boleto.Boleto;
import com.mirerix.boleto.BoletoCheckDigits;
import com.mirerix.boleto.StringUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class BoletoBancoBrasil extends Boleto {

    /**
     * Static initializers run in textual order, so this array must stay above carteirasValidas,
     * which indexes into it.
     */
    private static final String[] encodedStrings = new String[]{
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars(""))
    };

    // Cycles a five-value XOR key over every character
    private static String decodeString(char[] xorChars) {
        int length = xorChars.length;
        int offset = 0;
        while (offset < length) {
            char current = xorChars[offset];
            int key;
            switch (offset % 5) {
                case 0:
                    key = 35; // '#'
                    break;

                case 1:
                    key = 59; // ';'
                    break;

                case 2:
                    key = 48; // '0'
                    break;

                case 3:
                    key = 51; // '3'
                    break;

                default:
                    key = 98; // 'b'
                    break;
            }
            xorChars[offset] = (char) (current ^ key);
            offset++;
        }
        return new String(xorChars).intern();
    }

    // Single-character strings get an extra XOR on their character
    private static char[] xorChars(String string) {
        char[] buffer = string.toCharArray();
        int length;
        do {
            length = buffer.length;
            if (length != 1) {
                return buffer;
            }
        } while (length == 0);
        buffer[0] ^= 0x62;
        return buffer;
    }

    /**
     * Maps the key from getNomeBancoChave to a display name; it is filled once in the static block
     * below.
     */
    private static final Map<String, String> mapaCodigos;
    private static final String[] carteirasValidas = {
        encodedStrings[15], decodeString(xorChars("")), encodedStrings[3], decodeString(xorChars("")), encodedStrings[4], encodedStrings[16],
        encodedStrings[17]
    };
    private String convenio;
    private String varCarteira;
    private String tipoCobranca;
    private int tamanhoNossoNumero;
    private int tamanhoConvenio;

    /**
     * Mutable and shared by all instances, so setting it changes the behaviour of every existing
     * object from its next getter call.
     */
    public static boolean fallback = false;

    static {
        mapaCodigos = new HashMap();
        mapaCodigos.put(decodeString(xorChars("")), decodeString(xorChars("")));
        mapaCodigos.put(decodeString(xorChars("")), decodeString(xorChars("")));
        mapaCodigos.put(decodeString(xorChars("")), decodeString(xorChars("")));
        mapaCodigos.put(decodeString(xorChars("")), decodeString(xorChars("")));
        mapaCodigos.put(decodeString(xorChars("")), decodeString(xorChars("")));
        mapaCodigos.put(decodeString(xorChars("")), decodeString(xorChars("")));
        mapaCodigos.put(decodeString(xorChars("")), decodeString(xorChars("")));
        mapaCodigos.put(decodeString(xorChars("")), decodeString(xorChars("")));
        mapaCodigos.put(decodeString(xorChars("")), decodeString(xorChars("")));
        mapaCodigos.put(decodeString(xorChars("")), decodeString(xorChars("")));
        mapaCodigos.put(decodeString(xorChars("")), decodeString(xorChars("")));
        mapaCodigos.put(decodeString(xorChars("")), decodeString(xorChars("")));
        mapaCodigos.put(decodeString(xorChars("")), decodeString(xorChars("")));
    }

    /**
     * The order matters: setConvenio calls isCarteiraComRegistro, which reads the wallet, so
     * setCarteira must run first.
     */
    public BoletoBancoBrasil(String nossoNumero, String vencimento, String carteira, String valor, String conta, String agencia, String convenio) {
        super(agencia, valor, vencimento);
        setConta(conta);
        setCarteira(carteira);
        setConvenio(convenio);
        super.setNossoNumero(nossoNumero);
        super.inicializar();
    }

    @Override
    protected void setCarteira(String carteira) {
        // Rejects any wallet not listed in carteirasValidas before it is stored with a size of 2.
        StringUtils.validateOption(encodedStrings[6], carteira, carteirasValidas);
        super.definirCarteira(carteira, 2);
    }

    public void setVarCarteira(String varCarteira) {
        this.varCarteira = StringUtils.validateLength(encodedStrings[11], varCarteira, 3);
    }

    public void setTipoCobranca(String tipoCobranca) {
        this.tipoCobranca = tipoCobranca;
    }

    private void setConvenio(String convenio) {
        // A stored value of length 0 falls into the default branch and gets sizes 10 and 7.
        this.convenio = StringUtils.stripStart(StringUtils.validateLength(encodedStrings[8], convenio, 7), "0");
        if (fallback) {
            tamanhoConvenio = 7;
            return;
        }
        // The number of digits decides both field sizes used in the campo livre
        switch (this.convenio.length()) {
            case 1:
            case 2:
            case 3:
            case 4:
                tamanhoNossoNumero = 7;
                tamanhoConvenio = 4;
                break;
            case 5:
            case 6:
                tamanhoConvenio = 6;
                // A 6-character value with a wallet that isCarteiraComRegistro accepts gives 17,
                // so isNossoNumeroRegistrado later picks the free field with the fixed suffix.
                tamanhoNossoNumero = isCarteiraComRegistro() ? 17 : 5;
                break;
            default:
                tamanhoNossoNumero = 10;
                tamanhoConvenio = 7;
                break;
        }
    }

    /**
     * Skips the length switch in setConvenio and sets sizes 7 and 10 directly; since the agreement
     * size is then not 4, getNossoNumeroBase returns the agreement.
     */
    public void initNossoNumero(String convenio, String valor) {
        this.convenio = StringUtils.stripStart(StringUtils.validateLength(encodedStrings[8], convenio, 10), "0");
        tamanhoNossoNumero = 7;
        tamanhoConvenio = 10;
        setValor(valor);
    }

    @Override
    protected String getNossoNumeroBase() {
        // Only the 4-digit agreement case, outside fallback, yields an empty base.
        return fallback || tamanhoConvenio != 4 ? convenio : "";
    }

    public String getNossoNumeroCampo() {
        return getCampoLivre();
    }

    /**
     * Without fallback, a size of 17 picks the suffixed layout first, then a stored agreement of 7
     * or more characters picks the prefixed layout, and anything else gets agency and account.
     * With fallback, an odd size alone picks the prefixed layout; for example, size 7 from
     * initNossoNumero is odd.
     */
    @Override
    protected String getCampoLivre() {
        boolean flag = isNossoNumeroRegistrado();
        if (!fallback) {
            if (flag) {
                return getCampoLivreComDv();
            }
            flag = isNossoNumeroLongo();
        }
        if (flag) {
            return getCampoLivreRegistrado();
        } else {
            return getCampoLivreCompleto();
        }
    }

    private String getCampoLivreRegistrado() {
        return encodedStrings[18] + getNossoNumeroPadded() + getNossoNumeroPreenchido() + carteira;
    }

    private String getCampoLivreComDv() {
        return getNossoNumeroPadded() + getNossoNumeroPreenchido() + encodedStrings[10];
    }

    private String getCampoLivreCompleto() {
        return getNossoNumeroPadded() + getNossoNumeroPreenchido() + getAgenciaPreenchida() + getContaPreenchida() + carteira;
    }

    @Override
    public String getNossoNumeroFormatado() {
        // Registered numbers, and every number under fallback, are shown without the agreement
        // prefix or a check digit.
        if (fallback || isNossoNumeroRegistrado()) {
            return getNossoNumeroPreenchido();
        }
        String retorno = getNossoNumeroSemDv();
        // Long numbers get no suffix, because getNossoNumeroDv returns null for them.
        retorno += isNossoNumeroLongo() ? "" : '-' + getNossoNumeroDv();
        return retorno;
    }

    @Override
    public String getNossoNumeroDv() {
        return fallback || !isNossoNumeroLongo() ? computeDvModulo11(getNossoNumeroSemDv()) : null;
    }

    private String getNossoNumeroSemDv() {
        return getNossoNumeroPadded() + getNossoNumeroPreenchido();
    }

    @Override
    public String getAgenciaContaFormatada() {
        return getAgenciaFormatada() + '/' + getContaFormatada();
    }

    public String getContaFormatada() {
        return getContaPreenchida() + '-' + getContaDv();
    }

    public String getAgenciaFormatada() {
        return getAgenciaPreenchida() + '-' + getAgenciaDv();
    }

    @Override
    public String getContaDv() {
        return computeDvModulo11(getContaPreenchida());
    }

    @Override
    public String getAgenciaDv() {
        return computeDvModulo11(getAgenciaPreenchida());
    }

    public String getVarCarteiraFormatada() {
        return StringUtils.padWithZeros(3, varCarteira);
    }

    public String getTipoCobranca() {
        return tipoCobranca;
    }

    /**
     * Without fallback, a weighted value of 0 or 1 gives an empty digit, and any other value v
     * gives 11 - v; for example, 3 gives "8". Under fallback the raw value is returned as text.
     */
    private static String computeDvModulo11(String dv) {
        int digitoSoma = BoletoCheckDigits.mod11SumMax9(dv);
        if (fallback) {
            return Integer.toString(digitoSoma);
        }
        if (digitoSoma == 1) {
            return "";
        }
        if (digitoSoma == 0) {
            return "";
        }
        return Integer.toString(11 - digitoSoma);
    }

    public String getNossoNumeroPadded() {
        return StringUtils.padWithZeros(getTamanhoConvenio(), convenio);
    }

    public boolean isNossoNumeroLongo() {
        int length = convenio.length();
        // Under fallback only the parity of the length counts, so a 5-character agreement is long
        // there but not in the normal branch.
        return fallback ? (length & 1) != 0 : length >= 7;
    }

    private boolean isNossoNumeroRegistrado() {
        int tipo = tamanhoNossoNumero;
        return fallback ? (tipo & 1) != 0 : tipo == 17;
    }

    private boolean isCarteiraComRegistro() {
        // Under fallback only the first listed wallet counts as registered; otherwise either of
        // the two matches.
        boolean carteira = encodedStrings[4].equals(this.carteira);
        if (fallback || carteira) {
            return carteira;
        }
        return encodedStrings[3].equals(this.carteira);
    }

    @Override
    public String getCarteiraCompleta() {
        // A set variation produces the wallet, a separator and the variation padded to 3 digits;
        // under fallback the variation alone is returned, and it may be null.
        if (!fallback) {
            if (varCarteira != null) {
                return carteira + encodedStrings[2] + getVarCarteiraFormatada();
            }
        }
        return fallback ? varCarteira : carteira;
    }

    @Override
    public String getCnab240NossoNumero() {
        // Numbers assigned by the bank give an empty value here; otherwise dashes are removed from
        // the formatted number.
        if (!fallback && isNossoNumeroDoBanco()) {
            return "";
        }
        return StringUtils.remove(getNossoNumeroFormatado(), '-');
    }

    @Override
    public String getCampoNossoNumero(boolean encrypt) {
        // The result is the agreement padded to 9 digits, a fixed separator, the wallet and the
        // padded variation; the encrypt argument does not change it.
        return StringUtils.padWithZeros(9, convenio) + encodedStrings[5] + carteira
                + StringUtils.padWithZeros(3, getVarCarteiraFormatada());
    }

    @Override
    public String getCnab400NossoNumero() {
        // Numbers assigned by the bank give an empty value here, as in the CNAB 240 variant.
        if (!fallback && isNossoNumeroDoBanco()) {
            return "";
        }
        return getNossoNumeroFormatado().replace("", "");
    }

    @Override
    public boolean isCarteiraEspecial() {
        boolean especial = super.isCarteiraEspecial();
        if (fallback || especial) {
            return especial;
        }
        // These three wallets are also in carteirasValidas, so each accepted special wallet passes
        // setCarteira.
        return encodedStrings[15].equals(carteira)
                || encodedStrings[16].equals(carteira)
                || encodedStrings[17].equals(carteira);
    }

    @Override
    public String getLocalPagamento() {
        return encodedStrings[9];
    }

    @Override
    public String getInstrucaoAdicional() {
        return super.formatInstrucao(encodedStrings[13]);
    }

    @Override
    public String getAceite() {
        return super.formatAceite(encodedStrings[1]);
    }

    @Override
    public boolean isDocumentoNumeroValido() {
        boolean valido = super.isDocumentoNumeroValido();
        if (fallback) {
            return valido;
        }
        // Outside fallback a document also needs a non-empty formatted due date.
        return valido && !"".equals(getVencimentoFormatado());
    }

    @Override
    public Calendar getVencimento() {
        if (fallback || !isDataVencimentoValida()) {
            return super.getVencimento();
        }
        if ("".equals(getVencimentoFormatado())) {
            return null;
        }
        // When the date is valid but has no stored due date, the processing date stands in for it.
        return super.getVencimento() != null ? super.getVencimento() : super.getDataProcessamento();
    }

    @Override
    public boolean isCarteiraAceite() {
        // Acceptance follows the document validity rule above, including its due-date check.
        return isDocumentoNumeroValido();
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public String getNumeroDocumento() {
        // An empty number is replaced by a fixed default, except under fallback.
        return fallback || !StringUtils.isEmpty(super.getNumeroDocumento()) ? super.getNumeroDocumento() : encodedStrings[12];
    }

    private int getTamanhoConvenio() {
        return tamanhoConvenio;
    }

    @Override
    public String getMoeda() {
        return encodedStrings[14];
    }

    @Override
    protected int getNossoNumeroLength() {
        return tamanhoNossoNumero;
    }

    @Override
    protected int getContaLength() {
        return 8;
    }

    @Override
    protected int getAgenciaLength() {
        return 4;
    }

    @Override
    public String getNomeBanco() {
        String chave = getNomeBancoChave();
        String nomeBanco = mapaCodigos.get(chave);
        // Under fallback a missing key gives null; otherwise the key itself is used, or
        // getCodigoEspeciePadrao when the key is blank.
        if (fallback || nomeBanco != null) {
            return nomeBanco;
        }
        return StringUtils.isNotBlank(chave) ? chave : getCodigoEspeciePadrao();
    }

    @Override
    public String getCodigoBanco() {
        return encodedStrings[0];
    }

    @Override
    public String getLogoBanco() {
        return encodedStrings[7];
    }

}

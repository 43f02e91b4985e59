package com.mirerix.boleto.cef;

import com.mirerix.boleto.Boleto;
import com.mirerix.boleto.BoletoFlags;
import com.mirerix.boleto.BoletoException;
import com.mirerix.boleto.BoletoCheckDigits;
import com.mirerix.boleto.TipoRegistro;

import util.DataUtils;

import java.util.HashMap;
import java.util.Map;

public final class BoletoCEF extends Boleto {
    private int documentCode;
    private int documentDigits;
    private static final String[] acceptedValues;
    private static final Map<String, String> bankNameMap;
    private static final Map<String, String> bankNameAltMap;
    public static boolean skipChecks;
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
        acceptedValues = new String[]{strings[4], strings[7], strings[21], strings[3], strings[19], strings[8], strings[9], decodeString(decodeChars(""))};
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

    public BoletoCEF(String agencia, String conta, String cedente, String carteira,
            String nossoNumero, String numeroDocumento) {
        super(agencia, conta, cedente, carteira, nossoNumero, numeroDocumento);
        super.inicializar();
    }

    @Override
    public void setCarteira(String carteira) {
        BoletoFlags.checkInList(strings[22], carteira, acceptedValues);

        if (skipChecks) {
            carteira = strings[3];
        } else if (strings[3].equals(carteira)) {
            carteira = strings[9];
        }

        this.carteira = carteira;
    }

    @Override
    public void setCpfOrCnpj(String cpfOrCnpj) {
        if (isRegistrada()) {
            documentDigits = 11;
            setCpfDigits(cpfOrCnpj);
        } else if (isCodigo19()) {
            documentDigits = 6;
            documentCode = 17;
            super.setCpfOrCnpj(cpfOrCnpj);
        } else {
            documentDigits = 6;
            documentCode = 15;
            super.setCpfOrCnpj(cpfOrCnpj);
        }
    }

    @Override
    public void setCnpj(String cnpj) {
        if (isRegistrada()) {
            setNumeroCnpj(cnpj);
        } else {
            super.setCnpj(cnpj);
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

    public boolean isRegistrada() {
        return isCodigo7() ||
                isCodigo4() ||
                isCodigo21();
    }

    private boolean isCodigo8Ou9() {
        return strings[8].equals(carteira) ||
                strings[9].equals(carteira);
    }

    private void setNumeroCnpj(String cnpj) {
        String prefix = "";
        if (cnpj.length() == 14) {
            documentCode = 14;
        }

        super.setCnpj(cnpj);

        prefix = isCnpj()
                ? prefix
                : isCodigo21()
                ? prefix
                : isCodigo4()
                ? strings[27]
                : prefix;

        codigoInscricao = Long.valueOf(prefix + BoletoFlags
                .padLeft(getDocumentCode(), getDocumento()));
    }

    private void setCpfDigits(String cpf) {
        if (cpf.length() != 11) {
            throw new BoletoException(strings[16]);
        }
        if (cpf.startsWith(strings[17]) &&
                !cpf.startsWith(strings[18])) {
            throw new BoletoException(strings[15]);
        }

        documentCode = isCodigo4() ? 8 : 9;
        super.setCpfOrCnpj(cpf);
    }

    private String getNossoNumeroBase() {
        return isCnpj()
                ? formatNossoNumeroDigitos()
                : formatNossoNumeroSimples();
    }

    private String formatNossoNumeroDigitos() {
        return getConta().substring(6) +
                getAgencia() +
                strings[32] +
                getNossoNumero();
    }

    private String formatNossoNumeroSimples() {
        return codigoInscricao +
                getAgencia() +
                getConta();
    }

    private String getNossoNumeroDvFormatado() {
        return getNossoNumeroCampo() + '-' + calcularDvNossoNumero();
    }

    private String calcularDvNossoNumero() {
        return calcularModulo(getNossoNumeroCampo());
    }

    private String getNossoNumeroCampo() {
        return isCnpj()
                ? "" + getNossoNumero()
                : getNossoNumero();
    }

    private String formatAgenciaComDv() {
        return getAgencia() + '.' + getConta().substring(0, 3) + '.' + getContaParte() + '-' + calcularDvConta();
    }

    private String getContaParte() {
        return getConta().substring(3);
    }

    private String calcularDvConta() {
        return calcularModulo(getAgencia() + getConta());
    }

    private boolean isCnpj() {
        return skipChecks
                ? (documentCode & 1) != 0
                : documentCode == 14;
    }

    private String formatCodigoCedente() {
        return "" + getConta() + getNumeroDocumento();
    }

    private String formatNossoNumeroDv() {
        return getNumeroDocumento() + '-' + calcularDvNumero();
    }

    private String formatContaCorrente() {
        return getAgencia() + '/' + getConta() + '-' + calcularDvContaCorrente();
    }

    private String getNumeroDocumento() {
        return "" + getNossoNumero();
    }

    private String calcularDvNumero() {
        return calcularModulo(getNumeroDocumento());
    }

    private boolean isSemCodigo() {
        return !(isCodigo19() || isRegistrada());
    }

    private String formatCodigoBarrasParte() {
        String base = getConta()
                + calcularDvContaCorrente()
                + getNossoNumero().substring(0, 3) + carteira.charAt(0)
                + getNossoNumero().substring(3, 6) + carteira.charAt(1)
                + getNossoNumero().substring(6, 15);
        return base + calcularModulo(base);
    }

    private String formatNossoNumeroFinal() {
        return getNossoNumeroPrefixo() + '-' + calcularDvPrefixo();
    }

    private String formatCarteiraConta() {
        return getAgencia() + strings[28] + getConta() + '-' + calcularDvContaCorrente();
    }

    private String getNossoNumeroPrefixo() {
        return carteira + getNossoNumero();
    }

    private String calcularDvPrefixo() {
        return calcularModulo(getNossoNumeroPrefixo());
    }

    private String calcularDvContaCorrente() {
        return calcularModulo(getConta());
    }

    @Override
    public String getNomeCedente() {
        if (BoletoFlags.isEmpty(super.getNomeCedente())) {
            return strings[30];
        }
        return super.getNomeCedente();
    }

    private boolean isCodigo19() {
        return strings[19].equals(carteira);
    }

    private String calcularModulo(String seq) {
        return BoletoCheckDigits.mod11DigitRemap0(seq);
    }

    @Override
    protected String getNossoNumeroFormatadoCompleto() {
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
    public String getDvAgencia() {
        if (isRegistrada()) {
            return calcularDvConta();
        }
        return calcularDvContaCorrente();
    }

    @Override
    public String getDvCedente() {
        return calcularModulo(getAgencia());
    }

    @Override
    public String getCodigoBancoString() {
        return strings[11];
    }

    @Override
    public boolean isPagamentoParcial() {
        return false;
    }

    @Override
    public String getCnab240NossoNumero() {
        if (isCodigo19() ||
                isRegistrada()) {
            return strings[23] + super.getCnab400NossoNumero() + getNossoNumeroDv();
        } else {
            return strings[24] + getNossoNumeroPrefixo();
        }
    }

    @Override
    public String formatCedenteLinha(boolean completo) {
        if (isRegistrada()) {
            return getAgencia() + getConta() + getDvAgencia();
        } else if (completo) {
            return getConta() + strings[1];
        } else {
            return strings[0];
        }
    }

    @Override
    public String getNumeroDocumentoFormatado() {
        if (isSemCodigo()) {
            return getNumeroDocumentoBase();
        }
        return super.getNumeroDocumentoFormatado();
    }

    @Override
    public String getEspecie() {
        if (isRegistrada()) {
            return super.getEspecie();
        }
        return BoletoFlags.padLeft(6, getDocumentoOrigem().getNumero()) +
                strings[20];
    }

    @Override
    public String getInstrucoesAdicionais() {
        if (isRegistrada()) {
            return super.getInstrucoesAdicionais();
        }
        return "";
    }

    @Override
    public String getLocalPagamento() {
        return "";
    }

    @Override
    public String getCodigoCedenteBase() {
        if (BoletoFlags.isEmpty(getCodigoCedente())) {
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
    public String getNomeSacado() {
        if (isRegistrada()) {
            return super.getNomeSacado();
        }
        return getSacado().getNome();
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
            return formatNumeroDocumento(tipo != TipoRegistro.SEGMENTO);
        }
        return "";
    }

    @Override
    public String getCedenteEndereco() {
        if (isRegistrada()) {
            return null;
        }
        return super.getCedenteEndereco();
    }

    @Override
    public boolean isPossuiRegistro() {
        return isRegistrada();
    }

    @Override
    public boolean isPossuiDvNossoNumero() {
        return isRegistrada();
    }

    @Override
    public String getNumeroCedente() {
        if (super.getNumeroConvenio().equals("")) {
            return "";
        }
        return super.getNumeroCedente();
    }

    @Override
    public String getNossoNumeroBanco() {
        if (super.getNossoNumeroBanco() == null) {
            return strings[24];
        }
        return super.getNossoNumeroBanco();
    }

    private String formatNumeroDocumento(boolean requireAgencyCheck4) {
        int padSize = skipChecks
                ? requireAgencyCheck4 ? 1 : 0
                : requireAgencyCheck4 ? 8 : 12;
        return calcularModulo(getAgencia() + "" + BoletoFlags
                .padLeft(padSize, getContaParte()));
    }

    @Override
    public boolean isAceitaPagamentoParcial() {
        return true;
    }

    @Override
    public boolean isValorPositivo() {
        double valor = getValorTitulo();
        boolean valido = valor > 0.0d;
        return skipChecks
                ? valor != 0.0d
                : valido && getValorCobrado() > 0.0d;
    }

    @Override
    public String getLocalPagamentoPrimario() {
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
        return super.montarLocalPagamentoSecundario(mensagem);
    }

    @Override
    public String getMapeamentoEspecie() {
        String nomeOriginal = getTipoDocumento();
        String nomeMapeado = bankNameMap.get(nomeOriginal);
        if (skipChecks || nomeMapeado != null) {
            return nomeMapeado;
        }
        return DataUtils.isEmpty(nomeOriginal)
                ? nomeOriginal
                : getTipoDocumentoPadrao();
    }

    @Override
    public String getMapeamentoEspecieAlt() {
        String nomeOriginal = getTipoDocumento();
        String nomeMapeado = bankNameAltMap.get(nomeOriginal);
        if (skipChecks || nomeMapeado != null) {
            return nomeMapeado;
        }
        return DataUtils.isEmpty(nomeOriginal)
                ? nomeOriginal
                : getTipoDocumentoPadrao();
    }

    @Override
    public String getCedenteSufixo() {
        return isValorPositivo()
                ? ""
                : null;
    }

    @Override
    public String getCedenteNomeMaiusculo() {
        String nome = super.getCedenteNomeMaiusculo();
        if (skipChecks) {
            return nome;
        }
        if (!DataUtils.isBlank(nome)) {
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
    protected int getTamanhoNossoNumero() {
        return 4;
    }

    @Override
    protected int getDocumentDigits() {
        return documentDigits;
    }

    @Override
    protected int getDocumentCode() {
        return documentCode;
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
        return super.getCodigoTransmissao() == null
                ? strings[6]
                : super.getCodigoTransmissao();
    }

    // First step of the string table decoding: only strings shorter than two chars get their first char flipped
    private static char[] decodeChars(String in) {
        char[] chars = in.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length >= 2) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 0x30;
        return chars;
    }

    // Second step: XOR every char with a five-value rotating key
    private static String decodeString(char[] enc) {

        int n = 0;
        int len = enc.length;
        char[] dec = enc;

        do {
            char x = dec[n];
            int k;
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
        } while (n < len);

        return new String(dec).intern();
    }
}

package com.mirerix.boleto.bb;

import com.mirerix.boleto.Boleto;
import com.mirerix.boleto.BoletoCheckDigits;
import com.mirerix.boleto.BoletoFlags;

import util.DataUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class BoletoBancoBrasil extends Boleto {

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
        do {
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
        } while (offset < length);
        return new String(xorChars).intern();
    }

    // Strings shorter than two characters get an extra XOR on their first character
    private static char[] xorChars(String string) {
        char[] buffer = string.toCharArray();
        int length;
        do {
            length = buffer.length;
            if (length >= 2) {
                return buffer;
            }
        } while (length == 0);
        buffer[0] ^= 0x62;
        return buffer;
    }

    private static final Map<String, String> mapaCodigos;
    private static final String[] carteirasValidas = {
        encodedStrings[15], decodeString(xorChars("")), encodedStrings[3], decodeString(xorChars("")), encodedStrings[4], encodedStrings[16],
        encodedStrings[17]
    };
    private String nossoNumero;
    private String varCarteira;
    private String tipoCobranca;
    private int tipoNossoNumero;
    private int tamanhoNossoNumero;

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

    public BoletoBancoBrasil(String instrucoes, String dataVencimento, String carteira, String valor, String conta, String agencia, String nossoNumero) {
        super(instrucoes, conta, agencia);
        super.setDataVencimento(dataVencimento);
        setCarteira(carteira);
        setNossoNumero(nossoNumero);
        super.setValorDocumento(valor);
        super.validar();
    }

    @Override
    protected void setCarteira(String carteira) {
        BoletoFlags.validateOption(encodedStrings[6], carteira, carteirasValidas);
        super.definirCarteira(carteira, 2);
    }

    public void setVarCarteira(String varCarteira) {
        this.varCarteira = BoletoFlags.validateLength(encodedStrings[11], varCarteira, 3);
    }

    public void setTipoCobranca(String tipoCobranca) {
        this.tipoCobranca = tipoCobranca;
    }

    private void setNossoNumero(String nossoNumero) {
        this.nossoNumero = BoletoFlags.normalize(BoletoFlags.validateLength(encodedStrings[8], nossoNumero, 7));
        if (fallback) {
            tamanhoNossoNumero = 7;
            return;
        }
        // The number of digits decides both field sizes used in the campo livre
        switch (this.nossoNumero.length()) {
            case 1:
            case 2:
            case 3:
            case 4:
                tipoNossoNumero = 7;
                tamanhoNossoNumero = 4;
                break;
            case 5:
            case 6:
                tamanhoNossoNumero = 6;
                tipoNossoNumero = isCarteiraComRegistro() ? 17 : 5;
                break;
            default:
                tipoNossoNumero = 10;
                tamanhoNossoNumero = 7;
                break;
        }
    }

    public void initNossoNumero(String nossoNumero, String valor) {
        this.nossoNumero = BoletoFlags.normalize(BoletoFlags.validateLength(encodedStrings[8], nossoNumero, 10));
        tipoNossoNumero = 7;
        tamanhoNossoNumero = 10;
        setValorDocumento(valor);
    }

    @Override
    protected String getNossoNumeroBase() {
        return fallback || tamanhoNossoNumero != 4 ? nossoNumero : "";
    }

    public String getNossoNumeroCampo() {
        return getCampoLivre();
    }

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
        return encodedStrings[18] + getNossoNumeroPadded() + getNossoNumeroCompleto() + codigoCarteira;
    }

    private String getCampoLivreComDv() {
        return getNossoNumeroPadded() + getNossoNumeroCompleto() + encodedStrings[10];
    }

    private String getCampoLivreCompleto() {
        return getNossoNumeroPadded() + getNossoNumeroCompleto() + getAgenciaBase() + getContaBase() + codigoCarteira;
    }

    @Override
    public String getNossoNumeroFormatado() {
        if (fallback || isNossoNumeroRegistrado()) {
            return getNossoNumeroCompleto();
        }
        String retorno = getNossoNumeroSemDv();
        retorno += isNossoNumeroLongo() ? "" : '-' + getNossoNumeroDv();
        return retorno;
    }

    @Override
    public String getNossoNumeroDv() {
        return fallback || !isNossoNumeroLongo() ? computeDvModulo11(getNossoNumeroSemDv()) : null;
    }

    private String getNossoNumeroSemDv() {
        return getNossoNumeroPadded() + getNossoNumeroCompleto();
    }

    @Override
    public String getAgenciaConta() {
        return getAgenciaFormatada() + '/' + getContaFormatada();
    }

    public String getContaFormatada() {
        return getContaBase() + '-' + getDvConta();
    }

    public String getAgenciaFormatada() {
        return getAgenciaBase() + '-' + getDvAgencia();
    }

    @Override
    public String getDvConta() {
        return computeDvModulo11(getContaBase());
    }

    @Override
    public String getDvAgencia() {
        return computeDvModulo11(getAgenciaBase());
    }

    public String getVarCarteiraFormatada() {
        return BoletoFlags.padLeft(3, varCarteira);
    }

    public String getTipoCobranca() {
        return tipoCobranca;
    }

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
        return BoletoFlags.padLeft(getTamanhoNossoNumero(), nossoNumero);
    }

    public boolean isNossoNumeroLongo() {
        int length = nossoNumero.length();
        return fallback ? (length & 1) != 0 : length >= 7;
    }

    private boolean isNossoNumeroRegistrado() {
        int tipo = tipoNossoNumero;
        return fallback ? (tipo & 1) != 0 : tipo == 17;
    }

    private boolean isCarteiraComRegistro() {
        boolean carteira = encodedStrings[4].equals(codigoCarteira);
        if (fallback || carteira) {
            return carteira;
        }
        return encodedStrings[3].equals(codigoCarteira);
    }

    @Override
    public String getCarteiraCompleta() {
        if (!fallback) {
            if (varCarteira != null) {
                return codigoCarteira + encodedStrings[2] + getVarCarteiraFormatada();
            }
        }
        return fallback ? varCarteira : codigoCarteira;
    }

    @Override
    public String getCnab240NossoNumero() {
        if (!fallback && isNossoNumeroVazio()) {
            return "";
        }
        return BoletoFlags.removeFormatting(getNossoNumeroFormatado());
    }

    @Override
    public String getCampoNossoNumero(boolean encrypt) {
        return BoletoFlags.padLeft(9, nossoNumero) + encodedStrings[5] + codigoCarteira
                + BoletoFlags.padLeft(3, getVarCarteiraFormatada());
    }

    @Override
    public String getCnab400NossoNumero() {
        if (!fallback && isNossoNumeroVazio()) {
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
        return encodedStrings[15].equals(codigoCarteira)
                || encodedStrings[16].equals(codigoCarteira)
                || encodedStrings[17].equals(codigoCarteira);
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
        return valido && !"".equals(getDataFormatada());
    }

    @Override
    public Calendar getDataVencimento() {
        if (fallback || !isDataVencimentoValida()) {
            return super.getDataVencimento();
        }
        if ("".equals(getDataFormatada())) {
            return null;
        }
        return super.getDataVencimento() != null ? super.getDataVencimento() : super.getDataPadrao();
    }

    @Override
    public boolean isCarteiraAceite() {
        return isDocumentoNumeroValido();
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public String getNumeroDocumento() {
        return fallback || !BoletoFlags.isEmpty(super.getNumeroDocumento()) ? super.getNumeroDocumento() : encodedStrings[12];
    }

    private int getTamanhoNossoNumero() {
        return tamanhoNossoNumero;
    }

    @Override
    public String getEspecieMoeda() {
        return encodedStrings[14];
    }

    @Override
    protected int getTipoNossoNumero() {
        return tipoNossoNumero;
    }

    @Override
    protected int getTamanhoAgencia() {
        return 8;
    }

    @Override
    protected int getTamanhoCarteira() {
        return 4;
    }

    @Override
    public String getNomeBanco() {
        String chave = getNomeBancoChave();
        String nomeBanco = mapaCodigos.get(chave);
        if (fallback || nomeBanco != null) {
            return nomeBanco;
        }
        return DataUtils.hasText(chave) ? chave : getNomeBancoPadrao();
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

package com.mirerix.boleto.itau;

import com.mirerix.boleto.Boleto;
import com.mirerix.boleto.BoletoCheckDigits;
import com.mirerix.boleto.StringUtils;
import com.mirerix.boleto.LocalPagamento;
import com.DateParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoletoItau extends Boleto {
    private final int limiteDescricao = 30;
    private String nossoNumeroBase;
    private String contaCorrente;
    private String flash;
    private List<String> mensagensFlash;
    private static final List<String> carteirasComRegistro;
    private static final List<String> carteirasSemRegistro;
    private static final List<String> carteirasComDv;
    private static final Map<String, String> mapaSubstituicoes;
    public static boolean alternarFlag;
    private static final String[] textos = {xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars(""))};

    public BoletoItau(String agencia, String conta, String carteira, String nossoNumero, String valor, String vencimento, String numeroDocumento, String contaCorrente) {
        super(agencia, conta, carteira, nossoNumero, valor, vencimento);
        setCarteira(numeroDocumento);
        setContaCorrenteCodificada(contaCorrente);
        super.inicializar();
    }

    @Override
    protected void setNossoNumero(String nossoNumero) {
        super.definirNossoNumero(nossoNumero, this.getNossoNumeroLength());
    }

    @Override
    public void setCarteira(String carteira) {
        String carteiraProcessada;
        try {
            carteiraProcessada = this.isCarteiraSemRegistro() ? StringUtils.validateLength(textos[5], carteira, 0, this.getTamanhoNossoNumeroBase()) : carteira;
        } catch (DateParseException e) {
            throw e;
        }

        this.nossoNumeroBase = carteiraProcessada;
    }

    @Override
    public String getNossoNumeroCompleto() {
        try {
            if (!alternarFlag) {
                if (this.isCarteiraSemRegistro()) {
                    return this.getNossoNumeroBase() + '-' + BoletoCheckDigits.mod10Digit(this.getNossoNumeroBase());
                }

                return this.nossoNumeroBase;
            }

            return this.nossoNumeroBase;
        } catch (DateParseException e) {
            throw e;
        }
    }

    protected String getNossoNumeroBase() {
        return StringUtils.padWithZeros(this.getTamanhoNossoNumeroBase(), this.nossoNumeroBase);
    }

    @Override
    protected String getCampoLivre() {
        try {
            if (!alternarFlag) {
                return this.isCarteiraSemRegistro() ? this.montarCampoLivreAlternativo() : this.montarCampoLivre();
            }

            return this.montarCampoLivre();
        } catch (DateParseException e) {
            throw e;
        }
    }

    private String montarCampoLivre() {
        return this.getNumeroCarteira() + this.getNossoNumeroPreenchido() + this.getNossoNumeroDv() + this.getAgenciaPreenchida() + this.getContaPreenchida() + this.getContaDv() + textos[2];
    }

    private String montarCampoLivreAlternativo() {
        return this.montarBaseNossoNumero() + this.calcularDvBase() + "";
    }

    private String montarBaseNossoNumero() {
        return this.getNumeroCarteira() + this.getNossoNumeroPreenchido() + this.getNossoNumeroBase() + this.getContaOuAgencia();
    }

    @Override
    public String getNossoNumeroFormatado() {
        return this.getNumeroCarteira() + '/' + this.getNossoNumeroPreenchido() + '-' + this.getNossoNumeroDv();
    }

    @Override
    public String getAgenciaContaFormatada() {
        return this.getAgenciaPreenchida() + '/' + this.getContaPreenchida() + '-' + this.getContaDv();
    }

    @Override
    public String getNossoNumeroDv() {
        String somaBase = (this.isCarteiraComDv() ? "" : this.getAgenciaPreenchida() + this.getContaPreenchida()) + this.getNumeroCarteira() + this.getNossoNumeroPreenchido();
        return BoletoCheckDigits.mod10Digit(somaBase);
    }

    @Override
    public String getContaDv() {
        String agencia = this.getAgenciaPreenchida() + this.getContaPreenchida();
        return BoletoCheckDigits.mod10Digit(agencia);
    }

    private String calcularDvBase() {
        return BoletoCheckDigits.mod10Digit(this.montarBaseNossoNumero());
    }

    private String getNumeroCarteira() {
        return StringUtils.padWithZeros(this.getTamanhoCarteira(), this.carteira);
    }

    private boolean isCarteiraSemRegistro() {
        return carteirasSemRegistro.contains(this.carteira);
    }

    private boolean isCarteiraComDv() {
        return carteirasComDv.contains(this.carteira);
    }

    private String getContaOuAgencia() {
        try {
            if (!alternarFlag) {
                return this.contaCorrente != null ? this.getContaCorrenteCodificada() : this.getContaPreenchida();
            }

            return this.getContaPreenchida();
        } catch (DateParseException e) {
            throw e;
        }
    }

    private String getContaCorrenteCodificada() {
        return StringUtils.padWithZeros(this.getTamanhoCodigoBeneficiario(), this.contaCorrente);
    }

    private void setContaCorrenteCodificada(String contaCorrente) {
        String conta;
        try {
            if (!alternarFlag) {
                if (StringUtils.isEmpty(contaCorrente)) {
                    this.contaCorrente = null;
                    return;
                }

                conta = textos[4];
            } else {
                conta = contaCorrente;
            }
        } catch (DateParseException e) {
            throw e;
        }

        this.contaCorrente = StringUtils.validateLength(conta, contaCorrente, this.getTamanhoCodigoBeneficiario());
    }

    public boolean isCarteiraEspecial() {
        return carteirasComRegistro.contains(this.getTipoDocumento());
    }

    @Override
    public String getCnab240NossoNumero() {
        String dv = this.isNossoNumeroDoBanco() ? "" : this.getNossoNumeroPreenchido() + this.getNossoNumeroDv();
        return this.getNumeroCarteira() + StringUtils.padWithZeros(9, dv);
    }

    @Override
    public boolean isNossoNumeroDoBanco() {
        boolean alternado = alternarFlag;

        boolean retorno;
        try {
            retorno = super.isNossoNumeroDoBanco();
            if (alternado) {
                return retorno;
            }

            if (!retorno) {
                retorno = this.usaCarteiraRegistrada();
                if (alternado) {
                    return retorno;
                }

                if (!retorno) {
                    return false;
                }

                retorno = this.isCarteiraEspecial();
                if (alternado) {
                    return retorno;
                }

                if (!retorno) {
                    return false;
                }
            }

            return true;
        } catch (DateParseException e) {
            throw e;
        }
    }

    @Override
    public String getInstrucoesLinha1(boolean sacadoAlternativoCompleto) {
        return "";
    }

    @Override
    public String getLocalPagamento(LocalPagamento locaisPagamento) {
        return this.getLocalPagamento();
    }

    @Override
    public String getInstrucao1() {
        return textos[1];
    }

    @Override
    public String getInstrucao2(boolean instr2HorarioShiftJis) {
        return "";
    }

    @Override
    public String getEspecieDocumento() {
        return textos[2];
    }

    @Override
    public String getMoeda() {
        return textos[7];
    }

    @Override
    public String getInstrucao3() {
        return "";
    }

    @Override
    public String getInstrucao4() {
        return "";
    }

    @Override
    public Calendar getDataDocumento() {
        return this.getDataProcessamento();
    }

    @Override
    public String getAceite() {
        return textos[1];
    }

    @Override
    public String getDataProcessamentoFormatada() {
        return "";
    }

    @Override
    public String getUsoBanco() {
        return "";
    }

    @Override
    public String getCodigoCedente() {
        return "";
    }

    @Override
    public String getCodigoConvenio() {
        return "";
    }

    @Override
    public String getCodigoProtesto() {
        return "";
    }

    @Override
    public String getCodigoBeneficiario() {
        return "";
    }

    @Override
    public String getCodigoCarteira() {
        try {
            int tamanho = this.hasCodigoCarteira() ? 1 : 0;
            if (!alternarFlag) {
                if (tamanho == 0) {
                    return textos[2];
                }

                tamanho = 2;
            }

            return StringUtils.padWithZeros(tamanho, super.getCodigoCarteira().substring(1, 3) + "");
        } catch (DateParseException e) {
            throw e;
        }
    }

    @Override
    public String getEspecieDocumentoCodigo() {
        return StringUtils.padWithZeros(13, "");
    }

    @Override
    public String getSacado() {
        boolean alternado = alternarFlag;

        try {
            if (!alternado) {
                if (super.getSacado() != null) {
                    if (super.getSacado().length() > 30) {
                        return super.getSacado().substring(0, 30);
                    }

                    return super.getSacado();
                } else {
                    return null;
                }
            } else {
                return super.getSacado();
            }
        } catch (DateParseException e) {
            throw e;
        }
    }

    @Override
    public String getSacadoEndereco() {
        return !alternarFlag && StringUtils.isEmpty(super.getSacadoEndereco()) ? "" : super.getSacadoEndereco();
    }

    @Override
    public String getCarteiraDescricao() {
        return textos[6];
    }

    protected int getTamanhoCodigoBeneficiario() {
        return 5;
    }

    private int getTamanhoCarteira() {
        return 3;
    }

    private int getTamanhoNossoNumeroBase() {
        return 7;
    }

    @Override
    protected int getNossoNumeroLength() {
        return 8;
    }

    @Override
    protected int getAgenciaLength() {
        return 4;
    }

    @Override
    protected int getContaLength() {
        return 5;
    }

    @Override
    public String getLocalPagamentoTexto() {
        return textos[0];
    }

    @Override
    public String getAceiteTexto() {
        return textos[8];
    }

    @Override
    public String getEspecieTexto() {
        return textos[3];
    }

    @Override
    public boolean isFlashValido() {
        boolean alternado = alternarFlag;

        try {
            boolean dataValida = StringUtils.isNotBlank(this.getFlash());
            if (alternado) {
                return dataValida;
            }

            if (!dataValida) {
                dataValida = this.usaFlash();
                if (alternado) {
                    return dataValida;
                }

                if (dataValida) {
                    return true;
                }

                return false;
            } else {
                return true;
            }
        } catch (DateParseException e) {
            throw e;
        }
    }

    @Override
    public String getCodigoBancoCorrigido() {
        boolean alternado = alternarFlag;
        String codigo = this.getCodigoBanco();
        String substituto = mapaSubstituicoes.get(codigo);

        try {
            if (!alternado && substituto != null) {
                return substituto;
            } else {
                if (!alternado) {
                    substituto = codigo;
                    if (StringUtils.isNotBlank(substituto)) {
                        return codigo;
                    }

                    substituto = this.getCodigoEspeciePadrao();
                }

                return substituto;
            }
        } catch (DateParseException e) {
            throw e;
        }
    }

    @Override
    public String getCodigoBancoFinal() {
        return this.getCodigoBancoCorrigido();
    }

    @Override
    public String getCodigoBanco() {
        return "";
    }

    @Override
    public String getNomeBanco() {
        return "";
    }

    public String getFlash() {
        return this.flash;
    }

    public void setFlash(String imagemFlash) {
        this.flash = imagemFlash;
    }

    public List<String> getMensagensFlash() {
        return this.mensagensFlash;
    }

    public void addMensagemFlash(String mensagem) {
        List lista;
        try {
            lista = this.mensagensFlash;
            if (!alternarFlag) {
                if (this.mensagensFlash == null) {
                    this.mensagensFlash = new ArrayList();
                }

                lista = this.mensagensFlash;
            }
        } catch (DateParseException e) {
            throw e;
        }

        lista.add(mensagem);
    }

    // Second decoding step: XOR with a five-character key.
    private static String xorToString(char[] charArray) {
        char[] chars = charArray;
        int i = 0;

        while (i < chars.length) {
            char xorChar;
            switch (i % 5) {
                case 0:
                    xorChar = 'w';
                    break;
                case 1:
                    xorChar = '\u001a';
                    break;
                case 2:
                    xorChar = '~';
                    break;
                case 3:
                    xorChar = '\u0001';
                    break;
                default:
                    xorChar = '.';
            }

            chars[i] = (char) (chars[i] ^ xorChar);
            ++i;
        }

        return new String(chars).intern();
    }

    // First decoding step: only single-character texts are changed here.
    private static char[] xorChars(String texto) {
        char[] chars = texto.toCharArray();
        if (chars.length >= 2) {
            return chars;
        }

        if (chars.length == 0) {
            return chars;
        }

        chars[0] ^= 0x2e;
        return chars;
    }

    static {
        carteirasComRegistro = Arrays.asList(xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")));
        carteirasSemRegistro = Arrays.asList(xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")));
        carteirasComDv = Arrays.asList(xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")));
        mapaSubstituicoes = new HashMap();
        mapaSubstituicoes.put(xorToString(xorChars("")), xorToString(xorChars("")));
        mapaSubstituicoes.put(xorToString(xorChars("")), xorToString(xorChars("")));
        mapaSubstituicoes.put(xorToString(xorChars("")), xorToString(xorChars("")));
        mapaSubstituicoes.put(xorToString(xorChars("")), xorToString(xorChars("")));
        mapaSubstituicoes.put(xorToString(xorChars("")), xorToString(xorChars("")));
        mapaSubstituicoes.put(xorToString(xorChars("")), xorToString(xorChars("")));
        mapaSubstituicoes.put(xorToString(xorChars("")), xorToString(xorChars("")));
        mapaSubstituicoes.put(xorToString(xorChars("")), xorToString(xorChars("")));
        mapaSubstituicoes.put(xorToString(xorChars("")), xorToString(xorChars("")));
        mapaSubstituicoes.put(xorToString(xorChars("")), xorToString(xorChars("")));
        mapaSubstituicoes.put(xorToString(xorChars("")), xorToString(xorChars("")));
        mapaSubstituicoes.put(xorToString(xorChars("")), xorToString(xorChars("")));
        mapaSubstituicoes.put(xorToString(xorChars("")), xorToString(xorChars("")));
    }
}

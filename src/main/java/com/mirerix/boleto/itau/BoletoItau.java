package com.mirerix.boleto.itau;

import com.mirerix.boleto.Boleto;
import com.mirerix.boleto.BoletoCheckDigits;
import com.mirerix.boleto.BoletoFlags;
import com.mirerix.boleto.LocalPagamento;
import com.DateParseException;

import util.DataUtils;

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

    public BoletoItau(String agenciaBeneficiario, String contaBeneficiario, String nomeBeneficiario, String documentoBeneficiario, String nomePagador, String documentoPagador, String carteiraInicial, String contaCorrenteCodificada) {
        super(agenciaBeneficiario, contaBeneficiario, nomeBeneficiario, documentoBeneficiario, nomePagador, documentoPagador);
        setCarteira(carteiraInicial);
        setContaCorrente(contaCorrenteCodificada);
        super.inicializar();
    }

    @Override
    protected void setNossoNumero(String nossoNumero) {
        super.definirNossoNumero(nossoNumero, this.getTamanhoCarteira());
    }

    @Override
    public void setCarteira(String carteira) {
        String carteiraProcessada;
        try {
            carteiraProcessada = this.isCarteiraSemRegistro() ? BoletoFlags.formatarTrecho(textos[5], carteira, 0, this.getTamanhoNossoNumeroBase()) : carteira;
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

    private String getNossoNumeroBase() {
        return BoletoFlags.ajustarTamanho(this.getTamanhoNossoNumeroBase(), this.nossoNumeroBase);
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
        return this.getNumeroCarteira() + this.getNossoNumeroPreenchido() + this.getNossoNumeroDv() + this.getAgenciaPreenchida() + this.getContaPreenchida() + this.getDvAgencia() + textos[2];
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
        return this.getAgenciaPreenchida() + '/' + this.getContaPreenchida() + '-' + this.getDvAgencia();
    }

    @Override
    public String getNossoNumeroDv() {
        String somaBase = (this.isCarteiraComDv() ? "" : this.getAgenciaPreenchida() + this.getContaPreenchida()) + this.getNumeroCarteira() + this.getNossoNumeroPreenchido();
        return BoletoCheckDigits.mod10Digit(somaBase);
    }

    @Override
    public String getDvAgencia() {
        String agencia = this.getAgenciaPreenchida() + this.getContaPreenchida();
        return BoletoCheckDigits.mod10Digit(agencia);
    }

    private String calcularDvBase() {
        return BoletoCheckDigits.mod10Digit(this.montarBaseNossoNumero());
    }

    private String getNumeroCarteira() {
        return BoletoFlags.ajustarTamanho(this.getTamanhoCarteira(), this.carteira);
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
        return BoletoFlags.ajustarTamanho(this.getTamanhoCodigoBeneficiario(), this.contaCorrente);
    }

    private void setContaCorrente(String contaCorrente) {
        String conta;
        try {
            if (!alternarFlag) {
                if (BoletoFlags.isVazio(contaCorrente)) {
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

        this.contaCorrente = BoletoFlags.formatar(conta, contaCorrente, this.getTamanhoCodigoBeneficiario());
    }

    private boolean isCarteiraEspecial() {
        return carteirasComRegistro.contains(this.getTipoDocumento());
    }

    @Override
    public String getCnab240NossoNumero() {
        String dv = this.isNossoNumeroValido() ? "" : this.getNossoNumeroSemDv() + this.getNossoNumeroDv();
        return this.getNumeroCarteira() + BoletoFlags.ajustarTamanho(9, dv);
    }

    @Override
    public boolean isNossoNumeroValido() {
        boolean alternado = alternarFlag;

        boolean retorno;
        try {
            retorno = super.isNossoNumeroValido();
            if (alternado) {
                return retorno;
            }

            if (!retorno) {
                retorno = this.possuiRegistro();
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
        return this.getLocalPagamentoPadrao();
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
    public String getEspecieMoeda() {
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
        return this.getDataCriacao();
    }

    @Override
    public String getAceite() {
        return textos[1];
    }

    @Override
    public String getDataProcessamento() {
        return "";
    }

    @Override
    public String getUsoDoBanco() {
        return "";
    }

    @Override
    public String getCodigoCedente() {
        return "";
    }

    @Override
    public String getConvenio() {
        return "";
    }

    @Override
    public String getProtesto() {
        return "";
    }

    @Override
    public String getCodigoBeneficiario() {
        return "";
    }

    @Override
    public String getCodigoCarteiraCnab() {
        try {
            int tamanho = this.isCodigoCarteiraLongo() ? 1 : 0;
            if (!alternarFlag) {
                if (tamanho == 0) {
                    return textos[2];
                }

                tamanho = 2;
            }

            return BoletoFlags.ajustarTamanho(tamanho, super.getCodigoCarteiraCnab().substring(1, 3) + "");
        } catch (DateParseException e) {
            throw e;
        }
    }

    @Override
    public String getEspecieDocumentoCodigo() {
        return BoletoFlags.ajustarTamanho(13, "");
    }

    @Override
    public String getNomeSacado() {
        boolean alternado = alternarFlag;

        try {
            if (!alternado) {
                if (super.getNomeSacado() != null) {
                    if (super.getNomeSacado().length() > 30) {
                        return super.getNomeSacado().substring(0, 30);
                    }

                    return super.getNomeSacado();
                } else {
                    return null;
                }
            } else {
                return super.getNomeSacado();
            }
        } catch (DateParseException e) {
            throw e;
        }
    }

    @Override
    public String getEnderecoSacado() {
        return !alternarFlag && BoletoFlags.isVazio(super.getEnderecoSacado()) ? "" : super.getEnderecoSacado();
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
    protected int getTamanhoCampoLivre() {
        return 8;
    }

    @Override
    protected int getIndiceDv() {
        return 4;
    }

    @Override
    protected int getTamanhoDvCampo() {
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
            boolean dataValida = DataUtils.hasContent(this.getFlash());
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
        String codigo = this.getCodigoBancoOriginal();
        String substituto = mapaSubstituicoes.get(codigo);

        try {
            if (!alternado && substituto != null) {
                return substituto;
            } else {
                if (!alternado) {
                    substituto = codigo;
                    if (DataUtils.hasText(substituto)) {
                        return codigo;
                    }

                    substituto = this.getCodigoBancoFinalAlternativo();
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

    // Second decoding step: XOR with a five-character key; the first character is always processed.
    private static String xorToString(char[] charArray) {
        char[] chars = charArray;
        int i = 0;

        do {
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
        } while (i < chars.length);

        return new String(chars).intern();
    }

    // First decoding step: only single-character texts are changed here.
    private static char[] xorChars(String texto) {
        char[] chars = texto.toCharArray();
        if (chars.length >= 2) {
            return chars;
        }

        // An empty text never leaves this loop.
        while (chars.length == 0) {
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

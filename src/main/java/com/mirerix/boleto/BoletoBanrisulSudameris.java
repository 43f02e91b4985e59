package com.mirerix.boleto;

/**
 * Layout dos boletos do Banrisul, também usado para o Banco Sudameris.
 */
public abstract class BoletoBanrisulSudameris extends Boleto {
  
  private String convenio;
  private static final String[] strings;
  static {

    char[] c;
    String[] decoded = new String[3];
    c = "".toCharArray();
    for (int i = 0, m = c.length; i < m; ++i)
        c[i] ^= i % 5 == 3 ? 35 : i % 5 == 0 ? 91 : i % 5 == 2 ? 77 : i % 5 == 4 ? 66 : 27;
    decoded[0] = new String(c).intern();

    c = "".toCharArray();

    for (int i = 0, m = c.length; i < m; ++i)
        c[i] ^= i % 5 == 3 ? 35 : i % 5 == 0 ? 91 : i % 5 == 2 ? 77 : i % 5 == 4 ? 66 : 27;
    decoded[1] = new String(c).intern();

    c = "".toCharArray();
    for (int i = 0, m = c.length; i < m; ++i)
        c[i] ^= i % 5 == 3 ? 35 : i % 5 == 0 ? 91 : i % 5 == 2 ? 77 : i % 5 == 4 ? 66 : 27;
    decoded[2] = new String(c).intern();

    strings = decoded;
  }

    private static final String[] validationValues = new String[] { "", "" };

    /**
     * Construtor do objeto Boleto.
     */
    public BoletoBanrisulSudameris(String agencia, String conta, String carteira, String nossoNumero, String valor, String vencimento) {
        this(agencia, conta, carteira, nossoNumero, valor, vencimento, "");
    }

    /**
     * Construtor do objeto Boleto.
     * 
     * @param convenio
     *            o código do convênio
     */
    public BoletoBanrisulSudameris(String agencia, String conta, String carteira, String nossoNumero, String valor, String vencimento,
            String convenio) {
        super(agencia, conta, carteira, nossoNumero, valor, vencimento);

        setConvenio(convenio);
    }

    @Override
    public void setNumeroDocumento(String documento) {
        super.setNumeroDocumento(documento);
    }

  @Override
  protected String getCampoLivre() {
    String beforeDigits = convenio + "" + getAgenciaPreenchida() + getContaPreenchida()
        .substring(0, 7) + getNossoNumeroPreenchido() + strings[2];
    return beforeDigits + calculateCheckDigit(beforeDigits);
  }

    /**
     * Obtém o nosso número formatado.
     */
    @Override
    public String getNossoNumeroFormatado() {
        return getNossoNumeroPreenchido() + '.' + getNossoNumeroDv();
    }

    /**
     * Obtém o dígito verificador do nosso número.
     * 
     * @return String
     */
    @Override
    public String getNossoNumeroDv() {
        return calculateCheckDigit(getNossoNumeroPreenchido());
    }

    @Override
    public String getAgenciaContaFormatada() {
        String alt = getAgenciaPreenchida() + '.' + getAgenciaDv();
        String accountNumberDv = StringUtils.insert(StringUtils.trimToEmpty(getContaPreenchida()), '.', 4);
        return alt + strings[1] + accountNumberDv;
    }

    @Override
    public String getAgenciaDv() {
        return calculateCheckDigit(getAgenciaPreenchida());
    }

    /**
     * Calcula o dígito verificador para o Banrisul.
     * 
     * @return o dígito verificador para o Banrisul.
     */
    protected String calculateCheckDigit(String s) {
        return BoletoCheckDigits.dualCheckDigits(s);
    }

    /**
     * Retorna o nosso número seguido do DV do nosso número.
     */
    @Override
    public String getCnab240NossoNumero() {
        return getNossoNumeroPreenchido() + getNossoNumeroDv();
    }

    /**
     * Valida e guarda o código do convênio.
     */
    private void setConvenio(String convenio) {
        StringUtils.validateOption(strings[0], convenio, validationValues);
        this.convenio = convenio;
    }

    @Override
    public String getCampoLivre(boolean flag) {
        return getAgenciaPreenchida() + getContaPreenchida();
    }

    /**
     * Retorna null quando o nome do avalista está vazio.
     */
    @Override
    public String getAvalista() {
        if ("".equals(super.getAvalista())) {
            return null;
        }
        return super.getAvalista();
    }

    /**
     * @return the agenciaDigits
     */
    @Override
    protected int getAgenciaLength() {
        return 4;
    }

    /**
     * @return the contaDigits
     */
    @Override
    protected int getContaLength() {
        return 9;
    }

    /**
     * @return the nossoNumeroDigits
     */
    @Override
    protected int getNossoNumeroLength() {
        return 8;
    }

}

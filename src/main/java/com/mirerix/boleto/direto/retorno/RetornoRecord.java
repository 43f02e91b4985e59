package com.mirerix.boleto.direto.retorno;

import com.mirerix.boleto.StringUtils;
import com.mirerix.boleto.Validation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Representa um registro com os campos de retorno.
 */
public class RetornoRecord {

	private List<String> ocorrencias = new ArrayList<String>();
	private List<String> codigosOcorrencia;
	private String codigoMovimento;
	private String nossoNumero;
	private String nossoNumeroOriginal;
	private BigDecimal valorCobrado;
	private BigDecimal valorPago;
	private BigDecimal valorLiquido;
	private BigDecimal taxaBancaria;
	private BigDecimal acrescimos;
	private BigDecimal desconto;
	private BigDecimal abatimento;
	private BigDecimal iof;
	private BigDecimal outrasDespesas;
	private BigDecimal outrosCreditos;
	private Calendar dataVencimento;
	private Calendar dataPagamento;
	private Calendar dataCredito;
	private String numeroDocumento;
	private String numeroBanco;
	private String agencia;
	private String agenciaDv;
	private String codigoBeneficiario;
	private String codigoBeneficiarioDv;
	private String carteira;
	private boolean liquidacao, cheque;
	private String padraoCNAB;
	private String numeroArquivo;
	private String identificacaoTituloEmpresa;
	private String numeroConvenio;
	private static final String CODIGO_MOVIMENTO_MESSAGE = "";

	/**
	 * Retorna os códigos de ocorrência do boleto.
	 * 
	 * @return os códigos de ocorrência do boleto.
	 */
	public List<String> getCodigosOcorrencia() {
		return this.codigosOcorrencia;
	}

	/**
	 * Retorna as ocorrências do boleto.
	 * 
	 * @return as ocorrências do boleto.
	 */
	public List<String> getOcorrencias() {
		return this.ocorrencias;
	}

	/**
	 * Retorna o código de movimento do boleto.
	 * 
	 * @return o código de movimento do boleto.
	 */
	public String getCodigoMovimento() {
		return codigoMovimento;
	}

	/**
	 * Retorna o nosso número do boleto.
	 * 
	 * @return o nosso número do boleto.
	 */
	public String getNossoNumero() {
		return nossoNumero;
	}

	/**
	 * Retorna o nosso número original do boleto (usado no detalhe).
	 * 
	 * @return o nosso número original do boleto (usado no detalhe).
	 */
	public String getNossoNumeroOriginal() {
		return nossoNumeroOriginal;
	}

	/**
	 * Retorna o valor cobrado pelo banco do boleto.
	 * 
	 * @return o valor cobrado pelo banco do boleto.
	 */
	public BigDecimal getValorCobrado() {
		return valorCobrado;
	}

	/**
	 * Retorna o valor pago do boleto.
	 * 
	 * @return o valor pago do boleto.
	 */
	public BigDecimal getValorPago() {
		return valorPago;
	}

	/**
	 * Retorna o valor líquido do boleto.
	 * 
	 * @return o valor líquido do boleto.
	 */
	public BigDecimal getValorLiquido() {
		return valorLiquido;
	}

	/**
	 * Retorna a taxa bancária cobrada pelo banco.
	 * 
	 * @return a taxa bancária cobrada pelo banco.
	 */
	public BigDecimal getTaxaBancaria() {
		return taxaBancaria;
	}

	/**
	 * Retorna o abatimento do boleto.
	 * 
	 * @return o abatimento do boleto.
	 */
	public BigDecimal getAbatimento() {
		return abatimento;
	}

	/**
	 * Retorna os acréscimos do boleto.
	 * 
	 * @return os acréscimos do boleto.
	 */
	public BigDecimal getAcrescimos() {
		return acrescimos;
	}

	/**
	 * Retorna o desconto do boleto.
	 * 
	 * @return o desconto do boleto.
	 */
	public BigDecimal getDesconto() {
		return desconto;
	}

	/**
	 * Retorna o IOF do boleto.
	 * 
	 * @return o IOF do boleto.
	 */
	public BigDecimal getIof() {
		return iof;
	}

	/**
	 * Retorna as outras despesas do boleto.
	 * 
	 * @return as outras despesas do boleto.
	 */
	public BigDecimal getOutrasDespesas() {
		return outrasDespesas;
	}

	/**
	 * Retorna os outros créditos do boleto.
	 * 
	 * @return os outros créditos do boleto.
	 */
	public BigDecimal getOutrosCreditos() {
		return outrosCreditos;
	}

	/**
	 * Retorna a data de vencimento do boleto.
	 * 
	 * @return a data de vencimento do boleto.
	 */
	public Calendar getDataVencimento() {
		return dataVencimento;
	}

	/**
	 * Retorna a data de pagamento do boleto.
	 * 
	 * @return a data de pagamento do boleto.
	 */
	public Calendar getDataPagamento() {
		return dataPagamento;
	}

	/**
	 * Retorna a data de crédito do boleto.
	 * 
	 * @return a data de crédito do boleto.
	 */
	public Calendar getDataCredito() {
		return dataCredito;
	}

	/**
	 * Retorna o número do documento do boleto.
	 * 
	 * @return o número do documento do boleto.
	 */
	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	/**
	 * Retorna o número do banco do boleto.
	 * 
	 * @return o número do banco do boleto.
	 */
	public String getNumeroBanco() {
		return numeroBanco;
	}

	/**
	 * Retorna a agência do boleto.
	 * 
	 * @return a agência do boleto.
	 */
	public String getAgencia() {
		return agencia;
	}

	/**
	 * Retorna o dígito verificador da agência do boleto.
	 * 
	 * @return o dígito verificador da agência do boleto.
	 */
	public String getAgenciaDv() {
		return agenciaDv;
	}

	/**
	 * Retorna o código do beneficiário do boleto.
	 * 
	 * @return o código do beneficiário do boleto.
	 */
	public String getCodigoBeneficiario() {
		return codigoBeneficiario;
	}

	/**
	 * Retorna o dígito verificador do código do beneficiário do boleto.
	 * 
	 * @return o dígito verificador do código do beneficiário do boleto.
	 */
	public String getCodigoBeneficiarioDv() {
		return codigoBeneficiarioDv;
	}

	/**
	 * Retorna a carteira do boleto.
	 * 
	 * @return a carteira do boleto.
	 */
	public String getCarteira() {
		return carteira;
	}

	/**
	 * Retorna o número do convênio do boleto.
	 * 
	 * @return o número do convênio do boleto.
	 */
	public String getNumeroConvenio() {
		return numeroConvenio;
	}

	/**
	 * Retorna o padrão CNAB (achado no header) do boleto.
	 * 
	 * @return o padrão CNAB (achado no header) do boleto.
	 */
	public String getPadraoCNAB() {
		return padraoCNAB;
	}

	/**
	 * Verifica se o boleto foi liquidado ou não.
	 * 
	 * @return <code>true</code> caso tenha sido liquidado ou <code>false</code>
	 *         caso contrário.
	 */
	public boolean isLiquidacao() {
		return liquidacao;
	}

	/**
	 * Retorna se foi enviado depositado em cheque ou não.
	 * 
	 * @return se foi enviado depositado em cheque ou não.
	 */
	public boolean isCheque() {
		return cheque;
	}

	/**
	 * Retorna o número de arquivo do retorno.
	 * 
	 * @return o número de arquivo do retorno.
	 */
	public String getNumeroArquivo() {
		return numeroArquivo;
	}

	/**
	 * Retorna a identificação do título na empresa.
	 * 
	 * @return a identificação do título na empresa.
	 */
	public String getIdentificacaoTituloEmpresa() {
		return identificacaoTituloEmpresa;
	}

	/**
	 * Seta os códigos de ocorrência do boleto.
	 * 
	 * @param codigos
	 *            os códigos de ocorrência do boleto.
	 */
	public void setCodigosOcorrencia(List<String> codigos) {
		this.codigosOcorrencia = codigos;
	}

	/**
	 * Adiciona a ocorrência do boleto.
	 * 
	 * @param ocorrencia
	 *            a ocorrência do boleto.
	 */
	public void addOcorrencia(String ocorrencia) {
		this.ocorrencias.add(ocorrencia);
	}

	/**
	 * Seta o código de movimento do boleto.
	 * 
	 * @param codigoMovimento
	 *            o código de movimento do boleto.
	 */
	public void setCodigoMovimento(String codigoMovimento) {
		this.codigoMovimento = codigoMovimento;
	}

	/**
	 * Seta o nosso número do boleto.
	 * 
	 * @param nossoNumero
	 *            o nosso número do boleto.
	 */
	public void setNossoNumero(String nossoNumero) {
		this.nossoNumero = nossoNumero;
	}

	/**
	 * Seta o nosso número original do boleto (usado no detalhe).
	 * 
	 * @param nossoNumeroOriginal
	 *            o nosso número original do boleto (usado no detalhe).
	 */
	public void setNossoNumeroOriginal(String nossoNumeroOriginal) {
		this.nossoNumeroOriginal = StringUtils.stripStart(nossoNumeroOriginal, "0");
	}

	/**
	 * Seta o valor cobrado pelo banco do boleto.
	 * 
	 * @param valorCobrado
	 *            o valor cobrado pelo banco do boleto.
	 */
	public void setValorCobrado(BigDecimal valorCobrado) {
		this.valorCobrado = valorCobrado;
	}

	/**
	 * Seta o valor pago do boleto.
	 * 
	 * @param valorPago
	 *            o valor pago do boleto.
	 */
	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}

	/**
	 * Seta o valor líquido do boleto.
	 * 
	 * @param valorLiquido
	 *            o valor líquido do boleto.
	 */
	public void setValorLiquido(BigDecimal valorLiquido) {
		this.valorLiquido = valorLiquido;
	}

	/**
	 * Seta a taxa bancária cobrada pelo banco do boleto.
	 * 
	 * @param taxaBancaria
	 *            a taxa bancária cobrada pelo banco do boleto.
	 */
	public void setTaxaBancaria(BigDecimal taxaBancaria) {
		this.taxaBancaria = taxaBancaria;
	}

	/**
	 * Seta o abatimento do boleto.
	 * 
	 * @param abatimento
	 *            o abatimento do boleto.
	 */
	public void setAbatimento(BigDecimal abatimento) {
		this.abatimento = abatimento;
	}

	/**
	 * Seta os acréscimos do boleto.
	 * 
	 * @param acrescimos
	 *            os acréscimos do boleto.
	 */
	public void setAcrescimos(BigDecimal acrescimos) {
		this.acrescimos = acrescimos;
	}

	/**
	 * Seta o desconto do boleto.
	 * 
	 * @param desconto
	 *            o desconto do boleto.
	 */
	public void setDesconto(BigDecimal desconto) {
		this.desconto = desconto;
	}

	/**
	 * Seta o IOF do boleto.
	 * 
	 * @param iof
	 *            o IOF do boleto.
	 */
	public void setIof(BigDecimal iof) {
		this.iof = iof;
	}

	/**
	 * Seta as outras despesas do boleto.
	 * 
	 * @param outrasDespesas
	 *            as outras despesas do boleto.
	 */
	public void setOutrasDespesas(BigDecimal outrasDespesas) {
		this.outrasDespesas = outrasDespesas;
	}

	/**
	 * Seta os outros créditos do boleto.
	 * 
	 * @param outrosCreditos
	 *            os outros créditos do boleto.
	 */
	public void setOutrosCreditos(BigDecimal outrosCreditos) {
		this.outrosCreditos = outrosCreditos;
	}

	/**
	 * Seta a data de vencimento do boleto.
	 * 
	 * @param dataVencimento
	 *            a data de vencimento do boleto.
	 */
	public void setDataVencimento(Calendar dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	/**
	 * Seta a data de pagamento do boleto.
	 * 
	 * @param dataPagamento
	 *            a data de pagamento do boleto.
	 */
	public void setDataPagamento(Calendar dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	/**
	 * Seta a data de crédito do boleto.
	 * 
	 * @param dataCredito
	 *            a data de crédito do boleto.
	 */
	public void setDataCredito(Calendar dataCredito) {
		this.dataCredito = dataCredito;
	}

	/**
	 * Seta o número do documento do boleto.
	 * 
	 * @param numeroDocumento
	 *            o número do documento do boleto.
	 */
	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	/**
	 * Seta o número do banco do boleto.
	 * 
	 * @param numeroBanco
	 *            o número do banco do boleto.
	 */
	public void setNumeroBanco(String numeroBanco) {
		this.numeroBanco = numeroBanco;
	}

	/**
	 * Seta a agência do boleto.
	 * 
	 * @param agencia
	 *            a agência do boleto.
	 */
	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	/**
	 * Seta o dígito verificador da agência do boleto.
	 * 
	 * @param agenciaDv
	 *            o dígito verificador da agência do boleto.
	 */
	public void setAgenciaDv(String agenciaDv) {
		this.agenciaDv = agenciaDv;
	}

	/**
	 * Seta o código do beneficiário do boleto.
	 * 
	 * @param codigoBeneficiario
	 *            o código do beneficiário do boleto.
	 */
	public void setCodigoBeneficiario(String codigoBeneficiario) {
		this.codigoBeneficiario = codigoBeneficiario;
	}

	/**
	 * Seta o dígito verificador do código do beneficiário do boleto.
	 * 
	 * @param codigoBeneficiarioDv
	 *            o dígito verificador do código do beneficiário do boleto.
	 */
	public void setCodigoBeneficiarioDv(String codigoBeneficiarioDv) {
		this.codigoBeneficiarioDv = codigoBeneficiarioDv;
	}

	/**
	 * Seta a carteira do boleto.
	 * 
	 * @param carteira
	 *            a carteira do boleto.
	 */
	public void setCarteira(String carteira) {
		this.carteira = carteira;
	}

	/**
	 * Seta o número do convênio do boleto.
	 * 
	 * @param numeroConvenio
	 *            o número do convênio do boleto.
	 */
	public void setNumeroConvenio(String numeroConvenio) {
		this.numeroConvenio = numeroConvenio;
	}

	/**
	 * Seta o padrão CNAB (achado no header) do boleto.
	 * 
	 * @param padraoCNAB
	 *            o padrão CNAB (achado no header) do boleto.
	 */
	public void setPadraoCNAB(String padraoCNAB) {
		this.padraoCNAB = padraoCNAB;
	}

	/**
	 * Seta se o boleto foi liquidado ou não.
	 * 
	 * @param liquidacao
	 *            <code>true</code> caso tenha sido liquidado ou
	 *            <code>false</code> caso contrário.
	 */
	public void setLiquidacao(boolean liquidacao) {
		this.liquidacao = liquidacao;
	}

	/**
	 * Marca o boleto como liquidado caso o código de movimento seja igual a
	 * algum dos comparadores.
	 * 
	 * @param arr
	 *            a array de comparadores.
	 */
	public void checkLiquidacao(String... arr) {
		Validation.check(codigoMovimento != null, CODIGO_MOVIMENTO_MESSAGE);

		for (String s : arr) {
			if (s.equals(getCodigoMovimento())) {
				liquidacao = true;
			}
		}
	}

	/**
	 * Seta se o boleto foi enviado via cheque ou não.
	 * 
	 * @param cheque
	 *            <code>true</code> caso tenha sido enviado via cheque ou
	 *            <code>false</code> caso contrário.
	 */
	public void setCheque(boolean cheque) {
		this.cheque = cheque;
	}

	/**
	 * Seta o número do arquivo.
	 * 
	 * @param numeroArquivo
	 *            o número do arquivo.
	 */
	public void setNumeroArquivo(String numeroArquivo) {
		this.numeroArquivo = numeroArquivo;
	}

	/**
	 * Seta a identificação do título da empresa.
	 * 
	 * @param identificacaoTituloEmpresa
	 *            a identificação do título da empresa.
	 */
	public void setIdentificacaoTituloEmpresa(String identificacaoTituloEmpresa) {
		this.identificacaoTituloEmpresa = identificacaoTituloEmpresa;
	}
}

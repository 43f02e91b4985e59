/*
 * A mutable builder: a layout reader sets the fields it finds, in any order, and build turns them
 * into one Itaú boleto. Dates are passed on as day/month/year text and the value as plain decimal
 * text. Instruction messages keep their 1-based numbers.
 */
package com.mirerix.boleto;

import com.mirerix.boleto.itau.BoletoItau;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Gathers what a layout reads of a boleto and builds the boleto.
 */
public class BoletoFactory {

	private String cpfCnpjBeneficiario;
	private String agencia;
	private String codBeneficiario;
	private String nossoNumero;
	private String carteira;
	private String numDoc;
	private Calendar vencimento;
	private BigDecimal valor;
	private String aceite;
	private Calendar dataProcessamento;
	private String cpfCnpjPagador;
	private String nomePagador;
	private String enderecoPagador;
	private String cepPagador;
	private String cidadePagador;
	private String estadoPagador;
	private final String[] mensagens = new String[Boleto.MAX_INSTRUCTIONS];

	/**
	 * Builds the Itaú boleto; the bank's validation refuses what it does not accept.
	 */
	public BoletoItau build() {
		// A missing valor or vencimento becomes null text here rather than an error. toPlainString
		// never uses exponent form, so a value such as 1E+2 is written as 100.
		final BoletoItau boleto = new BoletoItau(agencia, codBeneficiario, carteira, nossoNumero,
				valor == null ? null : valor.toPlainString(), DateParser.format(vencimento), numDoc, "");
		boleto.setNumeroDocumento(numDoc);
		boleto.setCedenteDocumento(cpfCnpjBeneficiario);
		boleto.setAceite(aceite);
		// The processing-date setter runs only when a date was given, so a missing date is never
		// passed as null.
		if (dataProcessamento != null) {
			boleto.setDataProcessamento(DateParser.format(dataProcessamento));
		}
		boleto.setSacadoDocumento(cpfCnpjPagador);
		boleto.setSacado(nomePagador);
		boleto.setSacadoEndereco(enderecoPagador);
		boleto.setSacadoCep(cepPagador);
		boleto.setSacadoCidade(cidadePagador);
		boleto.setSacadoUf(estadoPagador);
		// Every slot is passed, so messages never set reach setInstrucao as null, and slot 0
		// becomes instruction 1.
		for (int i = 0; i < mensagens.length; i++) {
			boleto.setInstrucao(i + 1, mensagens[i]);
		}
		return boleto;
	}

	public void setCpfCnpjBeneficiario(final String cpfCnpjBeneficiario) {
		this.cpfCnpjBeneficiario = cpfCnpjBeneficiario;
	}

	public void setAgencia(final String agencia) {
		this.agencia = agencia;
	}

	public void setCodBeneficiario(final String codBeneficiario) {
		this.codBeneficiario = codBeneficiario;
	}

	public void setNossoNumero(final String nossoNumero) {
		this.nossoNumero = nossoNumero;
	}

	public void setCarteira(final String carteira) {
		this.carteira = carteira;
	}

	public void setNumDoc(final String numDoc) {
		this.numDoc = numDoc;
	}

	public void setVencimento(final Calendar vencimento) {
		this.vencimento = vencimento;
	}

	public void setValor(final BigDecimal valor) {
		this.valor = valor;
	}

	public void setAceite(final String aceite) {
		this.aceite = aceite;
	}

	public void setDataProcessamento(final Calendar dataProcessamento) {
		this.dataProcessamento = dataProcessamento;
	}

	public void setCpfCnpjPagador(final String cpfCnpjPagador) {
		this.cpfCnpjPagador = cpfCnpjPagador;
	}

	public void setNomePagador(final String nomePagador) {
		this.nomePagador = nomePagador;
	}

	public void setEnderecoPagador(final String enderecoPagador) {
		this.enderecoPagador = enderecoPagador;
	}

	public void setCepPagador(final String cepPagador) {
		this.cepPagador = cepPagador;
	}

	public void setCidadePagador(final String cidadePagador) {
		this.cidadePagador = cidadePagador;
	}

	public void setEstadoPagador(final String estadoPagador) {
		this.estadoPagador = estadoPagador;
	}

	/**
	 * numero runs from 1 to Boleto.MAX_INSTRUCTIONS; 0 or anything higher throws
	 * ArrayIndexOutOfBoundsException. A repeated number replaces the earlier message.
	 */
	public void setMensagem(final int numero, final String mensagem) {
		mensagens[numero - 1] = mensagem;
	}
}

/*
 * Output contract for writing a Boleto, its occurrence strings, or both.
 */
package com.mirerix.boleto.direto.data.output;

import com.mirerix.boleto.Boleto;

import java.util.List;

public interface BoletoWriter {
	public void writeBoleto(Boleto boleto);
	/**
	 * Takes the boleto and its occurrence list together in one call.
	 */
	public void writeBoletoWithOcorrencias(Boleto boleto, List<String> ocorrencias);
	public void writeOcorrencias(List<String> ocorrencias);
}

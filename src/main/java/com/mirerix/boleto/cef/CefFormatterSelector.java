/*
 * Routes each header, detail and trailer request to one of two CEF formatters, chosen by whether
 * the boleto is registered. The choice is made again on every call, so each record follows the
 * flag of the boleto passed with it. Like the formatters it delegates to, it is a single shared
 * instance.
 */
package com.mirerix.boleto.cef;

import com.mirerix.boleto.Boleto;
import com.mirerix.boleto.direto.data.output.OutputRecordBuilder;
import com.mirerix.boleto.direto.data.output.OutputRecordLayout;

import java.math.BigDecimal;
import java.util.List;

public class CefFormatterSelector extends OutputRecordBuilder {
	private static final CefFormatterSelector INSTANCE = new CefFormatterSelector();
	public static CefFormatterSelector getInstance() { return INSTANCE; }
	private CefFormatterSelector() {}
	
	@Override
	protected StringBuilder formatDetail(Boleto boleto, long numeroDoRegistro) {
		return selectFormatter(boleto).formatDetail(boleto, numeroDoRegistro);
	}

	@Override
	protected StringBuilder formatHeader(Boleto boleto, int quantidadeDeRegistros) {
		return selectFormatter(boleto).formatHeader(boleto, quantidadeDeRegistros);
	}

	@Override
	protected StringBuilder formatTrailer(Boleto boleto, long totalRegistros, BigDecimal valorTotal) {
		return selectFormatter(boleto).formatTrailer(boleto, totalRegistros, valorTotal);
	}

	// Registered boletos use their own layout, all others the direct one
	private OutputRecordLayout selectFormatter(Boleto boleto) {
		// The boleto must be a BoletoCEF; any other Boleto makes this cast throw
		// ClassCastException.
		OutputRecordBuilder formatter = (((BoletoCEF) boleto).isRegistrada()) ?
				CefRegisteredFormatter.getInstance() :
					CefDirectFormatter.getInstance();
		// Delegation goes through OutputRecordLayout, which the direct formatter implements, so
		// its public format methods are reached from these protected overrides.
		return (OutputRecordLayout) formatter;
	}

	public void validate(List<String> list) {}
}

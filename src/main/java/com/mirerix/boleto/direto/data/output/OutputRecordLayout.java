package com.mirerix.boleto.direto.data.output;

import com.mirerix.boleto.Boleto;

import java.math.BigDecimal;

/**
 * The three records of a CNAB 400 remessa layout.
 */
public interface OutputRecordLayout {

	StringBuilder formatHeader(Boleto boleto, int sequencial);

	StringBuilder formatDetail(Boleto boleto, long sequencial);

	StringBuilder formatTrailer(Boleto boleto, long sequencial, BigDecimal valorTotal);
}

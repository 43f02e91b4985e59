package com.mirerix.boleto.direto.data.output;

import com.mirerix.boleto.Boleto;

/**
 * A remessa formatter that writes the nosso número in its bank's form.
 */
public abstract class BaseFormatter extends OutputRecordBuilder {

	protected abstract String formatNossoNumero(Boleto boleto);
}

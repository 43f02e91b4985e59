package com.mirerix.boleto.direto.data;

import com.mirerix.boleto.Boleto;
import com.mirerix.boleto.BoletoFactory;
import com.mirerix.boleto.direto.LayoutConfig;

import java.util.List;

/**
 * Reads the lines of one boleto of a remessa file into a boleto.
 */
public abstract class LayoutReader {

	/**
	 * The layouts of this code read their lines alone; they take no part of the configuration or the
	 * payment types.
	 */
	protected LayoutReader(final LayoutConfig config, final List<String> paymentTypes) {
	}

	protected abstract void populate(BoletoFactory builder, List<String> lines);

	public Boleto read(final List<String> lines) {
		final BoletoFactory factory = new BoletoFactory();
		populate(factory, lines);
		return factory.build();
	}
}

package com.mirerix.boleto.cef;

/**
 * The remessa formatter of registered CAIXA boletos. Their own layout is not in this code: they are
 * written in the layout of {@link CefDirectFormatter}.
 */
public final class CefRegisteredFormatter {

	public static CefDirectFormatter getInstance() {
		return CefDirectFormatter.getInstance();
	}

	private CefRegisteredFormatter() {
	}
}

/*
 * An unchecked exception for boleto failures, built from a message, a cause or both, so callers
 * need not declare it.
 */
package com.mirerix.boleto;

public class BoletoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	static int CHECKER;

	public BoletoException(final String message) {
		super(message);
	}

	public BoletoException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public BoletoException(final Throwable cause) {
		super(cause);
	}
}

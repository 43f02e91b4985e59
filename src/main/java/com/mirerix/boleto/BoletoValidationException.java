/*
 * The BoletoException thrown when boleto data fails a check, carrying a message and an optional
 * cause.
 */
package com.mirerix.boleto;

public class BoletoValidationException extends BoletoException {

	private static final long serialVersionUID = 1L;

	public BoletoValidationException(final String message) {
		super(message);
	}

	public BoletoValidationException(final String message, final Throwable cause) {
		super(message, cause);
	}
}

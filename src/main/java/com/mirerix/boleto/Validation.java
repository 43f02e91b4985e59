package com.mirerix.boleto;

/**
 * A failed check of the boleto's data is a {@link BoletoValidationException}.
 */
public final class Validation {

	public static void check(final boolean valid, final String message, final Object... args) {
		if (!valid) {
			throw new BoletoValidationException(String.format(message, args));
		}
	}
}

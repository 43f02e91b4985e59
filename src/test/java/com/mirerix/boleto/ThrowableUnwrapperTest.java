/*
 * Checks that ThrowableUnwrapper strips an InvocationTargetException and a RuntimeException whose
 * message came from its cause, but returns unchanged a RuntimeException that carries its own
 * message or a null one.
 */
package com.mirerix.boleto;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.Test;

class ThrowableUnwrapperTest {

	@Test
	void stripsInvocationWrappers() {
		final IllegalStateException cause = new IllegalStateException("x");
		// RuntimeException(cause) takes cause.toString() as its message, so both wrappers fall
		// away.
		assertSame(cause, ThrowableUnwrapper.unwrap(new InvocationTargetException(new RuntimeException(cause))));
		final RuntimeException own = new RuntimeException("own message", cause);
		assertSame(own, ThrowableUnwrapper.unwrap(own));
		final RuntimeException unnamed = new RuntimeException(null, cause);
		assertSame(unnamed, ThrowableUnwrapper.unwrap(unnamed));
	}
}

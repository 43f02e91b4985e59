/*
 * Checked IOException subtype that carries only a message string.
 */
package com;

import java.io.IOException;

public final class FormatFailure extends IOException {

	public FormatFailure(String s) {
		super(s);
	}

	private static final long serialVersionUID = 1;
}

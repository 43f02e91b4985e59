/*
 * Message-only IOException subtype; also holds a static debugLevel, initially zero.
 */
package com;

import java.io.IOException;

public class ParseFailure extends IOException {
	public ParseFailure(String s) {
		super(s);
	}

	public static int debugLevel = 0;
}

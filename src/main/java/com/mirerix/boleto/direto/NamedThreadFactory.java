/*
 * Creates threads named with a fixed prefix plus a per-factory sequence number.
 */
package com.mirerix.boleto.direto;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
	private static final String strings = decode("");
	/**
	 * The counter is pre-incremented, so the first thread gets suffix 1 and the second gets 2.
	 */
	private int count = 0;

	@Override
	public Thread newThread(final Runnable r) {
		// Locking on the factory stops two concurrent calls from taking the same number.
		synchronized (this) {
			return new Thread(r, strings + ++count);
		}
	}

	// XOR-decodes an obfuscated string literal
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 70;
				break;
			case 1:
				key = 10;
				break;
			case 2:
				key = 1;
				break;
			case 3:
				key = 39;
				break;
			default:
				key = 94;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}

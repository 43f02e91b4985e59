/*
 * Builds and writes a one-line debug summary of a Boleto. logBoleto checks the debug level first;
 * buildLogMessage then joins a fixed prefix with the bank code, formatted agency, formatted nosso
 * numero, document number, linha digitavel, carteira and sacado, without separators.
 */
package com.mirerix.boleto.direto;

import com.mirerix.boleto.Boleto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BoletoLogger {
	private static final String strings = decode("");
	private static final Logger LOG = LoggerFactory
			.getLogger(BoletoLogger.class);

	public static final void logBoleto(final Boleto boleto) {
		// The guard means the concatenation is skipped entirely when debug logging is off.
		if (LOG.isDebugEnabled()) {
			LOG.debug(buildLogMessage(boleto));
		}
	}

	private static final String buildLogMessage(final Boleto boleto) {
		String logMessage = strings;
		logMessage += nullToEmpty(boleto.getCodigoBanco());
		logMessage += nullToEmpty(boleto.getAgenciaFormatada());
		logMessage += nullToEmpty(boleto.getNossoNumeroFormatado());
		logMessage += nullToEmpty(boleto.getNumeroDocumento());
		logMessage += nullToEmpty(boleto.getLinhaDigitavel());
		logMessage += nullToEmpty(boleto.getCarteira());
		// getSacado is not passed through nullToEmpty, so a null sacado is appended as the text
		// "null".
		logMessage += boleto.getSacado();
		return logMessage;
	}

	private static final String nullToEmpty(final String value) {
		// Null maps to an empty string, so a missing field adds nothing to the message.
		return value == null ? "" : value + "";
	}

	// XOR-decodes an obfuscated string literal
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 103;
				break;
			case 1:
				key = 67;
				break;
			case 2:
				key = 112;
				break;
			case 3:
				key = 120;
				break;
			default:
				key = 82;
				break;
			}
			// The key depends on the position modulo 5, so it repeats every five characters.
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}

/*
 * Checks that HtmlDecoder.decode turns named HTML entities, accented letters and &amp;, into plain
 * characters.
 */
package com.mirerix.boleto.html;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HtmlDecoderTest {

	@Test
	void decodesEntities() {
		assertEquals("São João & cia", HtmlDecoder.decode("S&atilde;o Jo&atilde;o &amp; cia"));
	}
}

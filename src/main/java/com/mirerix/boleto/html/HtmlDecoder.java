/*
 * Turns HTML 4 entity references in text back into characters.
 */
package com.mirerix.boleto.html;

import org.apache.commons.text.StringEscapeUtils;

public final class HtmlDecoder {
    public static String decode(String string) {
        return StringEscapeUtils.unescapeHtml4(string);
    }
}

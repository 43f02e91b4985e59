package com.mirerix.boleto.html;

import util.HtmlEntities;

public final class HtmlDecoder {
    public static String decode(String string) {
        return HtmlEntities.decode(string);
    }
}

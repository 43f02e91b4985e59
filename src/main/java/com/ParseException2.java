package com;

import com.google.gson.JsonParseException;

public final class ParseException2 extends JsonParseException {

    private static final long serialVersionUID = 1L;

    public ParseException2(final String message) {
        super(message);
    }

    public ParseException2(final Throwable cause) {
        super(cause);
    }

}

/*
 * Unchecked Gson parse error used when a date string cannot be read; its constructors pass a
 * message, a cause, or both to JsonParseException.
 */
package com;

import com.google.gson.JsonParseException;

public final class DateParseException extends JsonParseException {
    private static final long serialVersionUID = 1L;

    public DateParseException(String msg) {
        super(msg);
    }

    public DateParseException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public DateParseException(Throwable cause) {
        super(cause);
    }

}

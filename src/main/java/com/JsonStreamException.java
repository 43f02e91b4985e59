/*
 * An unchecked Gson parse exception built from either a message or a cause; being final, it cannot
 * be subclassed.
 */
package com;

import com.google.gson.JsonParseException;

public final class JsonStreamException extends JsonParseException {

    private static final long serialVersionUID = 1L;

    public JsonStreamException(final String message) {
        super(message);
    }

    public JsonStreamException(final Throwable cause) {
        super(cause);
    }

}

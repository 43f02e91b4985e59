/*
 * Reads JSON numbers as Integer and writes any Number as it is. JsonReader.nextInt also accepts
 * numeric strings but rejects values that are not exact ints. Such a NumberFormatException is
 * rethrown as Gson's JsonSyntaxException.
 */
package com;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes numbers; a malformed number is reported as a syntax error.
 */
final class IntegerTypeAdapter extends TypeAdapter<Number> {

    @Override
    public Number read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // Values such as 1.5, or ones beyond the int range, fail here rather than being
            // truncated.
            return in.nextInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        // A null value is written as JSON null.
        out.value(value);
    }
}

/*
 * Gson adapter for Number that reads integers with nextLong and writes each value as a JSON
 * string. JSON nulls are handled in both directions unless StreamFlags.flag is set.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Adapts numbers to JSON, writing them in their string form.
 */
class NumberAdapter extends TypeAdapter<Number> {
    final Gson parent;
    
    NumberAdapter(Gson gson){
        super();
        this.parent = gson;
    }
    
    @Override
    public Number read(JsonReader in) throws IOException {
        if (!StreamFlags.flag && in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A fractional value such as 1.5 cannot be read as a long and makes nextLong throw
        // NumberFormatException.
        return in.nextLong();
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        // When the flag is set, nothing at all is written, not even a null.
        if (StreamFlags.flag) {
            return;
        }
        if (value == null) {
            out.nullValue();
            return;
        }
        // Writes the string form, so 42 appears in the output as "42", in quotes.
        out.value(value.toString());
    }
}

/*
 * Gson adapter for Boolean values: JSON null reads back as null, and when Config.mode is 0 string
 * tokens are also accepted; writing emits null or a JSON boolean.
 */
package com;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

final class BooleanAdapter extends TypeAdapter<Boolean> {

    @Override
    public Boolean read(JsonReader in) throws java.io.IOException {
        // Only mode 0 accepts strings; any other mode accepts just a literal boolean or null.
        switch (Config.mode) {
        case 0:
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            else {
                // allow the parsing of strings as booleans
                if (in.peek() == JsonToken.STRING) {
                    // parseBoolean gives true only for "true" in any case, so "yes" or "1" becomes
                    // false, not an error.
                    return Boolean.parseBoolean(in.nextString());
                }
            }
            return in.nextBoolean();
        default:
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // A string token here makes nextBoolean throw.
            return in.nextBoolean();
        }
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws java.io.IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value.booleanValue());
    }

}

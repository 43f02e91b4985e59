/*
 * Converts Boolean values to and from JSON for Gson. Reading accepts a JSON null, a JSON boolean,
 * or a string parsed with Boolean.valueOf. Writing emits the value's text form, or writes the
 * class's fixed string constant as a JSON string when the value is null.
 */
package com;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class BooleanTypeAdapter extends TypeAdapter<Boolean> {
    private static final String strings;

    // XOR-decodes the obfuscated string constant
    static {
        char[] chars = "".toCharArray();
        int x = 0;
        while (x < chars.length) {
            int key;
            // The key is picked by the index modulo 5, so index 0 and index 5 both use 17.
            switch (x % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 78;
            }
            chars[x] = (char) (chars[x] ^ key);
            x++;
        }
        strings = new String(chars).intern();
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL)
             { in.skipValue(); return null; }
        // A non-boolean token is read as a string, so "TRUE" or "true" gives true and any other
        // text gives false instead of an error.
        return in.peek() == JsonToken.BOOLEAN ? in.nextBoolean() : Boolean.valueOf(in.nextString());
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value == null ? strings : value.toString());
    }
}

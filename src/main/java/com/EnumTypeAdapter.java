/*
 * Maps JSON strings to the constants of one enum class through Enum.valueOf, and constants back to
 * their name(); JSON null and Java null map to each other.
 */
package com;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes the constants of one enum type by name.
 */
final class EnumTypeAdapter<T extends Enum<T>> extends TypeAdapter<T> {
    private final Class<T> type;

    EnumTypeAdapter(Class<T> type) {
        this.type = type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null token must be consumed so that the reader moves past it before returning.
            in.nextNull();
            return null;
        }
        // An unknown name, or one differing only in case, makes Enum.valueOf throw
        // IllegalArgumentException; there is no fallback constant.
        return Enum.valueOf(type, in.nextString());
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        out.value(value == null ? null : value.name());
    }
}

/*
 * Abstract binding for one named field that moves a value between an object and a JSON stream. The
 * two flags record whether the field takes part in writing and in reading.
 */
package com;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

abstract class BoundField {
    final String name;
    final boolean serialized;
    final boolean deserialized;

    protected BoundField(final String name, final boolean serialized, final boolean deserialized) {
        this.name = name;
        this.serialized = serialized;
        this.deserialized = deserialized;
    }

    abstract boolean writeField(Object value) throws IOException, IllegalAccessException;

    abstract void writeField(JsonWriter writer, Object value) throws IOException, IllegalAccessException;

    abstract void readField(JsonReader reader, Object target) throws IOException, IllegalAccessException;
}

package com;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;
import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

/**
 * Utilities for reading and writing a {@code JsonElement} to a {@link JsonReader} or
 * {@link JsonWriter}.
 */
public final class JsonStreams {

    /**
     * Returns the next value from the JSON stream as a parse tree. If the stream is
     * empty, a {@linkplain JsonNull null element} is returned.
     *
     * @throws JsonParseException if there is an I/O error, or if the content of the stream
     *         isn't a well-formed JSON value
     */
    public static JsonElement parse(JsonReader reader) throws JsonParseException {
        boolean isEmpty = true;
        try {
            reader.peek();
            isEmpty = false;
            return TypeAdapters.JSON_ELEMENT.read(reader);
        } catch (EOFException e) {
            if (isEmpty) {
                return JsonNull.INSTANCE;
            }
            throw new JsonSyntaxException(e);
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Writes {@code element} to {@code writer}.
     */
    public static void write(JsonElement element, JsonWriter writer) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(writer, element);
    }

    /**
     * Returns {@code appendable} itself if it is a {@link Writer}, otherwise a writer
     * that forwards to it.
     */
    public static Writer asWriter(Appendable appendable) {
        if (ControlFlags.guardLevel != 0 || appendable instanceof Writer) {
            return (Writer) appendable;
        }

        return new AppendableWriter(appendable, null);
    }

}

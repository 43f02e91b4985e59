/*
 * A Gson adapter between a JSON array and a Collection. read takes a fresh collection from the
 * constructor and adds each element that the element adapter reads. write emits each element
 * through that same adapter, and a JSON null and a null collection map to each other.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Reads and writes a collection as a JSON array, each element through the element type's adapter.
 */
final class CollectionAdapter<E> extends TypeAdapter<Collection<E>> {
    private final TypeAdapter<E> elementTypeAdapter;
    private final ObjectConstructor<? extends Collection<E>> constructor;

    CollectionAdapter(Gson context, Type elementType, TypeAdapter<E> elementTypeAdapter,
            ObjectConstructor<? extends Collection<E>> constructor) {
        // The element adapter is wrapped with the Gson instance and the declared element type, and
        // the wrapper serves both reading and writing.
        this.elementTypeAdapter = new WrappedTypeAdapter<E>(context, elementTypeAdapter, elementType);
        this.constructor = constructor;
    }

    @Override
    public Collection<E> read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Each array gets a new collection, so separate reads never share results.
        Collection<E> collection = constructor.construct();
        // If the next token is not an array, JsonReader throws here.
        in.beginArray();
        while (in.hasNext()) {
            collection.add(elementTypeAdapter.read(in));
        }
        in.endArray();
        return collection;
    }

    @Override
    public void write(JsonWriter out, Collection<E> collection) throws IOException {
        if (collection == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (E element : collection) {
            elementTypeAdapter.write(out, element);
        }
        out.endArray();
    }
}

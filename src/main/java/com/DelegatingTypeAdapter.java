/*
 * Forwards JSON reads and writes to a TypeAdapter supplied later through setDelegate, so the
 * adapter can be handed out before its delegate exists; with Switches.active clear, use before
 * setting throws IllegalStateException.
 */
package com;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Type adapter that forwards to a delegate which is set after construction.
 */
class DelegatingTypeAdapter<T> extends TypeAdapter<T> {
    private TypeAdapter<T> delegate;

    public void setDelegate(TypeAdapter<T> typeAdapter) {
        // With Switches.active clear, the delegate may be set only once; a second call fails.
        if(!Switches.active && delegate != null) throw new AssertionError();
        delegate = typeAdapter;
    }

    @SuppressWarnings("unchecked")
    @Override public T read(JsonReader in) throws IOException {
        if(Switches.active) return (T) (Object) delegate;
        if(delegate == null) throw new IllegalStateException();
        return delegate.read(in);
    }

    @Override public void write(JsonWriter out, T value) throws IOException {
        if(!Switches.active && delegate == null) throw new IllegalStateException();
        delegate.write(out, value);
    }
}

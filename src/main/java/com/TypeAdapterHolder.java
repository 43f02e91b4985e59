/*
 * Abstract reader of JSON input, with one static slot holding a shared instance.
 */
package com;

import com.google.gson.stream.JsonReader;
import java.io.IOException;

public abstract class TypeAdapterHolder {
    public static TypeAdapterHolder instance;

    public abstract void read(final JsonReader reader) throws IOException;

}

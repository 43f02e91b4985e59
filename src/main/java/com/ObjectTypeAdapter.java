/*
 * Turns arbitrary JSON into plain Java values and writes values back by handing each one to Gson's
 * adapter for its runtime class. Reading recurses through nested arrays and objects and produces
 * lists, insertion-ordered maps, strings, doubles, booleans and null.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.LinkedHashTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 默认的Object类型处理器
 *
 */
public final class ObjectTypeAdapter extends TypeAdapter<Object> {
  public static final TypeAdapterFactory FACTORY = new ObjectAdapterFactory();
  private final Gson gson;

  private ObjectTypeAdapter(Gson gson) {
    this.gson = gson;
  }

  ObjectTypeAdapter(Gson gson, ObjectAdapterFactory factory) {
    this(gson);
  }

  @Override
  public Object read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    switch (token) {
      case BEGIN_ARRAY:
        List<Object> list = new ArrayList<Object>();
        in.beginArray();
        while (in.hasNext()) {
          list.add(read(in));
        }
        in.endArray();
        return list;

      case BEGIN_OBJECT:
        // Keys keep their input order, and a repeated key replaces the value stored for the
        // earlier one.
        Map<String, Object> map = new LinkedHashTreeMap<>();
        in.beginObject();
        while (in.hasNext()) {
          map.put(in.nextName(), read(in));
        }
        in.endObject();
        return map;

      case STRING:
        return in.nextString();

      case NUMBER:
        // Every number becomes a Double, so an input of 3 reads back as 3.0.
        return in.nextDouble();

      case BOOLEAN:
        return in.nextBoolean();

      case NULL:
        in.nextNull();
        return null;

      default:
        // Reached for tokens that cannot start a value, such as END_ARRAY or END_DOCUMENT.
        throw new IllegalStateException();
    }
  }

  @Override
  public void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    TypeAdapter<Object> typeAdapter = (TypeAdapter<Object>) gson
        .getAdapter(value.getClass());

    // A value whose runtime class maps back to this same adapter, such as a bare Object, is
    // written as an empty object, because delegating to it again would recurse without end.
    if (typeAdapter instanceof ObjectTypeAdapter) {
      out.beginObject();
      out.endObject();
      return;
    }

    typeAdapter.write(out, value);
  }

}

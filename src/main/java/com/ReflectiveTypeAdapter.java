/*
 * Maps a JSON object onto an instance of T field by field, using a table of bound fields keyed by
 * JSON name. Reading creates the instance first through the object constructor and then fills only
 * the fields that are present, known and marked for deserialization. Writing emits each field that
 * agrees to be written, in the table's iteration order.
 */
package com;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.Map;

/**
 * 默认对象类型处理器
 * 
 * @param <T> the type that needs adaptation.
 */
public final class ReflectiveTypeAdapter<T> extends TypeAdapter<T> {

  private final ObjectConstructor<T> creator;
  private final Map<String, BoundField> boundFields;

  private ReflectiveTypeAdapter(ObjectConstructor<T> creator,
      Map<String, BoundField> boundFields) {
    this.creator = creator;
    this.boundFields = boundFields;
  }

  ReflectiveTypeAdapter(ObjectConstructor<T> creator,
      Map<String, BoundField> boundFields, Placeholder tag) {
    this(creator, boundFields);
  }

  @Override
  public T read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    // The instance exists before any field is read, so fields missing from the input keep the
    // values the constructor gave them.
    T instance = creator.construct();

    try {
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        BoundField field = boundFields.get(name);
        // Unknown names and fields not marked for deserialization are consumed and discarded,
        // which keeps the reader positioned at the next name.
        if (field == null || !field.deserialized) {
          in.skipValue();
        } else {
          field.readField(in, instance);
        }
      }
    } catch (IllegalStateException e) {
      throw new DateParseException(e);
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
    in.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter out, T value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    out.beginObject();
    try {
      for (BoundField boundField : boundFields.values()) {
        // The one-argument writeField decides whether this field is emitted at all; its name and
        // value are written only when it returns true.
        if (boundField.writeField(value)) {
          out.name(boundField.name);
          boundField.writeField(out, value);
        }
      }
    } catch (IllegalAccessException e) {
      throw new AssertionError();
    }
    out.endObject();
  }
}

package com;

import java.io.IOException;

final class ShortTypeAdapter extends TypeAdapter<Number> {


  @Override
  public Number read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    try {
      return (short) in.nextShort();
    } catch (NumberFormatException e) {
      throw new DateParseException(e);
    }
  }

  @Override
  public void write(JsonWriter out, Number value) throws IOException {
    out.value(value);
  }
}

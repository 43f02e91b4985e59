/*
 * Converts BigInteger values to and from JSON for Gson: read parses the next token's text, and
 * write emits the number as it is.
 */
package com;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.math.BigInteger;

final class BigIntegerAdapter extends TypeAdapter<BigInteger> {
   @Override
   public BigInteger read(JsonReader in) throws IOException {
      // A nonzero ControlFlags.state or a JSON null is consumed with nextNull and returns null.
      if(ControlFlags.state != 0 || in.peek() == JsonToken.NULL) {
         in.nextNull();
         return null;
      }

      try {
         return new BigInteger(in.nextString());
      } catch (NumberFormatException e) {
         throw new DateParseException(e);
      }
   }

   @Override
   public void write(JsonWriter out, BigInteger value) throws IOException {
      out.value(value);
   }
}

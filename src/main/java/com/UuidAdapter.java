/*
 * Gson adapter that stores UUIDs as their hyphenated string form, mapping null to JSON null and
 * back when Flags.flag is zero.
 */
package com;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.UUID;

final class UuidAdapter extends TypeAdapter<UUID> {
	   @Override
	   public UUID read(JsonReader reader) throws IOException {
		   if(Flags.flag == 0) {
			   if(reader.peek() == JsonToken.NULL) {
				   reader.nextNull();
				   return null;
			   }
		   }

		   // UUID.fromString throws IllegalArgumentException for text that is not a UUID.
		   return UUID.fromString(reader.nextString());
	   }

	   @Override
	   public void write(JsonWriter writer, UUID value) throws IOException {
		   String text;

		   if(Flags.flag == 0 && value == null) {
			   text = null;
		   } else {
			   text = value.toString();
		   }

		   // A null string makes JsonWriter emit JSON null.
		   writer.value(text);
	   }
}

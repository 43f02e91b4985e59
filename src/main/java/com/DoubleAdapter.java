/*
 * Gson type adapter that reads JSON numbers as Double and writes any Number only after checking
 * that it is finite.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

class DoubleAdapter extends TypeAdapter<Number> {
	   final Gson context;

	   DoubleAdapter(Gson context) {
		   this.context = context;
	   }

	   @Override
	   public Double read(JsonReader reader) throws IOException {
		   // With StreamFlags.flag false, a JSON null is consumed and returned as Java null;
		   // otherwise nextDouble is given the token directly.
		   if(!StreamFlags.flag) {
			   if(reader.peek() == JsonToken.NULL) {
				   reader.nextNull();
				   return null;
			   }
		   }

		   return Double.valueOf(reader.nextDouble());
	   }

	   @Override
	   public void write(JsonWriter writer, Number value) throws IOException {
		   if(!StreamFlags.flag) {
			   if(value == null) {
				   writer.nullValue();
				   return;
			   }
		   }

		   double doubleValue = value.doubleValue();
		   // The check runs before anything is written, so 1.5 is emitted but Double.NaN throws
		   // IllegalArgumentException with nothing written for that value.
		   checkValidDouble(doubleValue);
		   writer.value(value);
	   }

	   // JSON has no NaN or infinity
	   static void checkValidDouble(double value) {
		   if (Double.isNaN(value) || Double.isInfinite(value)) {
			   throw new IllegalArgumentException(value + " is not a valid double value in JSON");
		   }
	   }
}

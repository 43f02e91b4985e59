package com;

import java.io.IOException;

class DoubleAdapter extends TypeAdapter<Number> {
	   final Gson context;

	   DoubleAdapter(Gson context) {
		   this.context = context;
	   }

	   @Override
	   public Double read(JsonReader reader) throws IOException {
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
		   Gson.checkValidDouble(this.context, doubleValue);
		   writer.value(value);
	   }
}

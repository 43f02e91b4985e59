/*
 * A Gson adapter for byte-sized numbers. A JSON null is consumed and read as null. Any other value
 * is read as an int and narrowed to a byte, so 300 reads as 44. Unparsable text is wrapped in
 * DateParseException. write emits the number unchanged.
 */
package com;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class ByteTypeAdapter extends TypeAdapter<Number>
{
    @Override
    public Number read(final JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        try {
            return (byte)jsonReader.nextInt();
        }
        catch (NumberFormatException ex) {
            throw new DateParseException(ex);
        }
    }
    
    @Override
    public void write(final JsonWriter jsonWriter, final Number number) throws IOException {
        jsonWriter.value(number);
    }
}

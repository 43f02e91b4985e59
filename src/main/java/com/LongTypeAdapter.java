/*
 * Reads a JSON number as a long and writes any Number unchanged; while ControlFlags.state is 0, a
 * JSON null reads as null.
 */
package com;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class LongTypeAdapter extends TypeAdapter<Number>
{
	@Override
	public Number read(JsonReader in) throws IOException
	{
		if (ControlFlags.state == 0)
		{
			if (in.peek() == JsonToken.NULL)
			{
				in.nextNull();
				return null;
			}
		}
		try
		{
			// A number that does not fit a long, such as 1.5, surfaces as DateParseException.
			return in.nextLong();
		}
		catch (NumberFormatException e)
		{
			throw new DateParseException(e);
		}
	}

	@Override
	public void write(JsonWriter out, Number value) throws IOException
	{
		out.value(value);
	}
}

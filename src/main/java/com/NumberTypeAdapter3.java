package com;

import java.io.IOException;

final class NumberTypeAdapter3 extends TypeAdapter<Number>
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
			return in.nextNumber();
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

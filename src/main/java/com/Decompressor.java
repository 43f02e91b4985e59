/*
 * Inflates zlib data from a byte buffer, reading from its position to its limit, into a new heap
 * buffer, and may then pass the result through a Flags object built from the attributes. Output is
 * gathered chunk by chunk in a growable stream until the inflater reports the end of the data.
 */
package com;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class Decompressor
{
	private static final String[] strings;

	public static ByteBuffer inflate(PdfObject attributes, ByteBuffer buffer, PdfObject byteAttributes)
			throws IOException
	{
		int state = Flags.state;
		// With nowrap false the input must carry the zlib header and trailer, not raw deflate
		// data.
		Inflater inflater = new Inflater(false);
		int resultSize = buffer.remaining();
		byte[] inputBytes = new byte[resultSize];
		buffer.get(inputBytes);
		inflater.setInput(inputBytes);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// Chunks are as large as the input; empty input makes inflate return 0 at once, so the
		// result is empty.
		byte[] buf = new byte[resultSize];
		try
		{
			while (!inflater.finished())
			{
				int count = inflater.inflate(buf);
				if (state != 0)
					break;
				if (count <= 0)
				{
					if (inflater.needsDictionary())
					{
						throw new ParseFailure(strings[1]);
					}
					// a truncated stream: keep what is decoded so far
					break;
				}
				outputStream.write(buf, 0, count);
			}
		}
		catch (DataFormatException e)
		{
			throw new ParseFailure(strings[0] + e.getMessage());
		}
		finally
		{
			// Releases the inflater's native memory on every exit, including a thrown
			// ParseFailure.
			inflater.end();
		}
		ByteBuffer result = ByteBuffer.wrap(outputStream.toByteArray());
		if (state == 0)
		{
			if ((byteAttributes == null) || (!byteAttributes.getEntries().containsKey(strings[2])))
				return result;
		}
		Flags flag = Flags.fromAttributes(byteAttributes);
		if (state == 0 && flag == null)
			return result;
		return flag.apply(result);
	}

	static
	{
		// decode the string constants
		String[] encoded = { "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++)
		{
			char[] cArray = encoded[n].toCharArray();
			int i = 0;
			if (cArray.length > 0)
			do
			{
				int key;
				switch (i % 5)
				{
				case 0:
					key = 32;
					break;
				case 1:
					key = 49;
					break;
				case 2:
					key = 30;
					break;
				case 3:
					key = 100;
					break;
				default:
					key = 58;
				}
				cArray[i] = (char) (cArray[i] ^ key);
				i++;
			}
			while (i < cArray.length);
			decoded[n] = new String(cArray).intern();
		}
		strings = decoded;
	}
}

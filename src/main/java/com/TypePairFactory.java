/*
 * A Gson factory that offers one adapter only on an exact raw-type match, so subclasses never
 * match. toString joins both type names and the adapter with two entries from a string table built
 * once when the class loads.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

// Returns the adapter for either of two raw types.

final class TypePairFactory implements TypeAdapterFactory {
	   public <T> TypeAdapter<T> create (Gson gson, TypeToken<T> tt) {
		   Class rawType = tt.getRawType();
		   Class expected = this.sourceType;

		   // With Flags.flag at zero, either sourceType or targetType matches. Otherwise expected
		   // stays sourceType, so only that type gets the adapter and targetType gets null.
		   if(Flags.flag == 0) {
			   if(rawType == expected) {
				   return this.adapter;
			   }

			   expected = this.targetType;
		   }

		   if(rawType != expected) {
			   return null;
		   }

		   return this.adapter;
	   }

	   @Override
	   public String toString() {
		   StringBuilder builder = new StringBuilder();
		   builder.append(strings[0]).append(this.targetType.getName()).append("");
		   builder.append(this.sourceType.getName()).append(strings[1]).append(this.adapter).append("");
		   return builder.toString();
	   }

	private static final String[] strings;

	static {
		String[] decoded = new String[2];
		decoded[0] = decode("");
		decoded[1] = decode("");
		strings = decoded;
	}

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		// a one-character string gets its character decoded before the length check
		if(chars.length == 1) {
			chars[i] = (char)(chars[i] ^ keyAt(i));
			i++;
		}
		while(i < chars.length) {
			chars[i] = (char)(chars[i] ^ keyAt(i));
			i++;
		}
		return new String(chars).intern();
	}

	/**
	 * The key repeats with period five, so index 7 uses the same key as index 2.
	 */
	private static int keyAt(int index) {
		switch(index % 5) {
		case 0:
			return 11;
		case 1:
			return 106;
		case 2:
			return 114;
		case 3:
			return 59;
		default:
			return 82;
		}
	}

	   final Class sourceType;
	   final Class targetType;
	   final TypeAdapter adapter;

	   TypePairFactory (Class sourceType, Class targetType, TypeAdapter adapter) {
		   this.sourceType = sourceType;
		   this.targetType = targetType;
		   this.adapter = adapter;
	   }
}

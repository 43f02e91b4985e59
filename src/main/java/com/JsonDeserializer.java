/*
 * Callback turning a parsed JSON element into a T, using the context for nested values.
 */
package com;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import java.lang.reflect.Type;

public interface JsonDeserializer<T>
{
	T deserialize(JsonElement json, Type typeOfT, DeserializationContext context)
			throws JsonParseException;
}

package com;

import java.lang.reflect.Type;

public abstract interface JsonDeserializer<T>
{
	public abstract T deserialize(JsonElement paramJsonElement, Type paramType, ExclusionMarker paramExclusionMarker)
			throws JsonParseException;
}

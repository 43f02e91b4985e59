/*
 * Builds Gson adapters for collection types: it resolves the element type, fetches that element's
 * adapter from the same Gson instance, gets an object constructor for the concrete collection
 * class, and wraps all three in a CollectionAdapter.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.Collection;

public final class CollectionTypeAdapterFactory implements TypeAdapterFactory
{
	private final ConstructorConstructor constructorConstructor;

	public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor)
	{
		this.constructorConstructor = constructorConstructor;
	}

	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)
	{
		Type type = typeToken.getType();

		Class rawType = typeToken.getRawType();
		if (ControlFlags.state == 0)
		{
			// Returning null tells Gson this factory does not handle the type, so Gson tries its
			// other factories.
			if (!Collection.class.isAssignableFrom(rawType))
				return null;
		}
		else
		{
			type = Collection.class;
		}

		// For a token such as List<String> this resolves String; a raw collection type gives
		// Object.
		Type elementType = $Gson$Types.getCollectionElementType(type, rawType);
		TypeAdapter elementTypeAdapter = gson.getAdapter(TypeToken.get(elementType));

		ObjectConstructor constructor = this.constructorConstructor.get(typeToken);

		TypeAdapter result = new CollectionAdapter(gson, elementType, elementTypeAdapter, constructor);

		return result;
	}
}

package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Creates a {@link MapTypeAdapter} for map types; with complex keys enabled, a map whose keys are
 * written as JSON objects or arrays is written as an array of [key, value] arrays.
 */
final class MapTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    private final boolean complexMapKeySerialization;

    MapTypeAdapterFactory(ConstructorConstructor constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (!Map.class.isAssignableFrom(rawType)) {
            return null;
        }
        Type[] keyAndValueTypes = $Gson$Types.getMapKeyAndValueTypes(typeToken.getType(), rawType);
        return new MapTypeAdapter(this, gson, keyAndValueTypes[0], gson.getAdapter(TypeToken.get(keyAndValueTypes[0])),
                keyAndValueTypes[1], gson.getAdapter(TypeToken.get(keyAndValueTypes[1])), constructorConstructor.get(typeToken));
    }

    static boolean complexKeysEnabled(MapTypeAdapterFactory owner) {
        return owner.complexMapKeySerialization;
    }
}

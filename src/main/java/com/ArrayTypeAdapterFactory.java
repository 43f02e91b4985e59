package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.ArrayTypeAdapter;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/**
 * Creates adapters for array types; returns null for any other type.
 */
final class ArrayTypeAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings({"unchecked", "rawtypes"}) // we don't define a type parameter for the array component
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Type theType = type.getType();
        Type componentType;
        if (!(theType instanceof GenericArrayType || theType instanceof Class && ((Class<?>) theType).isArray())) {
            return null;
        }

        componentType = $Gson$Types.getArrayComponentType(theType);
        TypeAdapter<?> componentTypeAdapter = gson.getAdapter(TypeToken.get(componentType));
        return new ArrayTypeAdapter(gson, componentTypeAdapter, $Gson$Types.getRawType(componentType));
    }
}

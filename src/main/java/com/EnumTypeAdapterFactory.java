package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

final class EnumTypeAdapterFactory
implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        int mode = ControlFlags.state;
        Class rawType = type.getRawType();
        // Only subtypes of Enum other than Enum itself are handled.
        if (mode == 0 && !Enum.class.isAssignableFrom(rawType)) {
            return null;
        }
        if (rawType == Enum.class) {
            return null;
        }
        // Constants with bodies are subclasses of the declaring enum.
        if (mode == 0 && !rawType.isEnum()) {
            rawType = rawType.getSuperclass();
        }
        return new EnumTypeAdapter<>(rawType);
    }
}

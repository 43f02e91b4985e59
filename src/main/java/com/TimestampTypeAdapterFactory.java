/*
 * Gson factory that handles only java.sql.Timestamp, wrapping Gson's own Date adapter; it returns
 * null for other types, so Gson tries its other factories.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import java.sql.Timestamp;
import java.util.Date;

final class TimestampTypeAdapterFactory implements TypeAdapterFactory {
    TimestampTypeAdapterFactory() {
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        try {
            if (typeToken.getRawType() != Timestamp.class) {
                return null;
            }
        } catch (DateParseException e) {
            throw e;
        }
        // Taken from the same Gson instance, so the Date handling configured there is reused.
        TypeAdapter dateAdapter = gson.getAdapter(Date.class);
        return (TypeAdapter<T>) new TimestampAdapter(this, dateAdapter);
    }
}

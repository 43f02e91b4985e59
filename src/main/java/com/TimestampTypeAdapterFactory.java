package com;

import java.sql.Timestamp;
import java.util.Date;

final class TimestampTypeAdapterFactory implements TypeAdapterFactory {
    TimestampTypeAdapterFactory() {
    }

    @Override // com.TypeAdapterFactory
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        try {
            if (typeToken.getRawType() != Timestamp.class) {
                return null;
            }
        } catch (DateParseException e) {
            throw e;
        }
        TypeAdapter dateAdapter = gson.getAdapter(Date.class);
        return (TypeAdapter<T>) new TimestampAdapter(this, dateAdapter);
    }
}

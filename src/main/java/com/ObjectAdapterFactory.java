/*
 * Supplies an ObjectTypeAdapter to Gson only when the requested raw type is exactly Object.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

final class ObjectAdapterFactory implements TypeAdapterFactory {
   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      // Returning null tells Gson to try its next factory.
      return type.getRawType() == Object.class ? (TypeAdapter<T>) new ObjectTypeAdapter(gson, null ) : null;
   }
}

package com;

final class ObjectAdapterFactory implements TypeAdapterFactory {
   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      return type.getRawType() == Object.class ? (TypeAdapter<T>) new ObjectTypeAdapter(gson, null ) : null;
   }
}

package com;

import java.sql.Time;

final class SqlTimeTypeFactory implements TypeAdapterFactory
{
   @SuppressWarnings("unchecked")
   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)
   {
      return typeToken.da() == Time.class ? (TypeAdapter<T>) new dte() : null;
   }
}

/*
 * Supplies Gson's java.sql.Time adapter for that exact raw type. For any other type it returns
 * null, so Gson tries the next factory.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TimeTypeAdapter;
import com.google.gson.reflect.TypeToken;
import java.sql.Time;

final class SqlTimeTypeFactory implements TypeAdapterFactory
{
   @SuppressWarnings("unchecked")
   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)
   {
      return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new TimeTypeAdapter() : null;
   }
}

package com;

import java.io.IOException;

final class StringBufferTypeAdapter extends TypeAdapter<StringBuffer>
{
   @Override
   public StringBuffer read(JsonReader in) throws IOException
   {
      if (in.dg() == JsonToken.NULL)
      {
         in.dn();
         return null;
      }
      return new java.lang.StringBuffer(in.dl());
   }

   @Override
   public void write(JsonWriter out, java.lang.StringBuffer value) throws IOException
   {
      out.dc(value == null ? null : value.toString());
   }
}

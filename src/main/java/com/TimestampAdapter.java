/*
 * Gson adapter for Timestamp that hands the JSON work to a Date adapter. It converts the Date that
 * was read into a Timestamp with the same millisecond value.
 */
package com;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

class TimestampAdapter extends TypeAdapter<Timestamp> {
    final TypeAdapter delegate;
    final TimestampTypeAdapterFactory factory;
    
    TimestampAdapter(TimestampTypeAdapterFactory factory, TypeAdapter delegate){
        super();
        this.factory = factory;
        this.delegate = delegate;
    }
    
    @Override
    public Timestamp read(JsonReader in) throws IOException {
      Date date = (Date) delegate.read(in);
      // A null Date from the delegate stays null rather than being converted.
      return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Timestamp value) throws IOException {
        // A Timestamp is a Date, so the delegate can write it directly.
        delegate.write(out, value);
    }
}

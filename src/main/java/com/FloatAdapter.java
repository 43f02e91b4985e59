/*
 * Gson adapter that reads JSON numbers as float and writes Number values after passing their float
 * value through DoubleAdapter.checkValidDouble.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Adapts {@code float} values to and from JSON.
 */
class FloatAdapter extends TypeAdapter<Number> {
    final Gson parent;
    
    FloatAdapter(Gson gson){
        super();
        this.parent = gson;
    }
    
    @Override
    public Float read(JsonReader in) throws IOException {
        if (!StreamFlags.flag && in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The double is narrowed to float, so precision can be lost, and a value such as 1e39,
        // which is beyond float range, becomes Infinity.
        return (float) in.nextDouble();
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        if (!StreamFlags.flag && value == null) {
            out.nullValue();
            return;
        }
        float floatValue = value.floatValue();
        DoubleAdapter.checkValidDouble(floatValue);
        // The original Number is written, not the narrowed float, so the output keeps the value's
        // own digits.
        out.value(value);
    }
}

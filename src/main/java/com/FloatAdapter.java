package com;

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
        if (!JsonElement.da && in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return (float) in.nextDouble();
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        if (!JsonElement.da && value == null) {
            out.nullValue();
            return;
        }
        float floatValue = value.floatValue();
        Gson.da(parent, floatValue);
        out.value(value);
    }
}

/*
 * Reads a Locale from a JSON string of underscore-separated parts and writes one as its toString
 * form; when RuntimeMode.level is 0, JSON null maps to a null Locale and back.
 */
package com;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Converter for Locale object
 */
final class LocaleTypeAdapter extends TypeAdapter<Locale> {

    @Override public Locale read(JsonReader in) throws IOException {
        if(RuntimeMode.level == 0 && in.peek() == JsonToken.NULL)
        {
            in.nextNull();
            return null;
        }
        String locale = in.nextString();
        // At level 0, "en_US" gives language en and country US and uses the two-argument
        // constructor, while "en" alone uses the one-argument one; parts after the third are
        // ignored.
        StringTokenizer st = new StringTokenizer(locale, "_");
        String language = null;
        String country = null;
        String variant = null;
        // With a nonzero level, nextToken is called unconditionally, so fewer than three parts
        // throws NoSuchElementException.
        if(RuntimeMode.level != 0 || st.hasMoreElements())
            language = st.nextToken();
        if(RuntimeMode.level != 0 || st.hasMoreElements())
            country = st.nextToken();
        if(RuntimeMode.level != 0 || st.hasMoreElements())
            variant = st.nextToken();
        if(RuntimeMode.level == 0 && (country == null && variant == null))
            return new Locale(language);
        // At level 0, the variant chooses between the two- and three-argument constructors;
        // otherwise the country does.
        if((RuntimeMode.level == 0 ? variant : country) == null)
            return new Locale(language, country);
        else
            return new Locale(language, country, variant);
    }

    @Override public void write(JsonWriter out, Locale value) throws IOException {
        out.value(RuntimeMode.level == 0 && value == null ? null : value.toString());
    }
}

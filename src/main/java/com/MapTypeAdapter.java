/*
 * A Gson type adapter that turns maps into JSON and back. read takes either a JSON object or an
 * array of key/value pairs, and throws DateParseException on a repeated key. write uses object
 * form when the owner reports complex keys as disabled. When they are enabled, every key is first
 * turned into a JSON tree, and array form is used if any key becomes an array or object. Key and
 * value adapters are each wrapped with the Gson instance and their declared type.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class MapTypeAdapter<K, V> extends TypeAdapter<Map<K, V>> {
    private final TypeAdapter<K> keyAdapter;
    private final TypeAdapter<V> valueAdapter;
    /**
     * Builds a fresh map on each read call.
     */
    private final ObjectConstructor<? extends Map<K, V>> mapFactory;
    /**
     * Asked by write whether complex-key output is enabled.
     */
    final MapTypeAdapterFactory owner;
    /**
     * Entry 0 is written as the name for a JSON-null key. Entry 1 is the prefix of the
     * repeated-key error message.
     */
    private static final String[] messages;

    // The message strings are stored XOR-encoded with a five-value key.
    static {
        final String[] messages3 = new String[2];
        char[] charArray = "".toCharArray();
        for (int n = 0; n < charArray.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 89;
                    break;
            }
            charArray[n] = (char) (charArray[n] ^ key);
        }
        messages3[0] = new String(charArray).intern();
        char[] charArray2 = "".toCharArray();
        for (int n = 0; n < charArray2.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 89;
                    break;
            }
            charArray2[n] = (char) (charArray2[n] ^ key);
        }
        messages3[1] = new String(charArray2).intern();
        messages = messages3;
    }

    public MapTypeAdapter(final MapTypeAdapterFactory owner, final Gson gson, final Type keyType, final TypeAdapter keyTypeAdapter, final Type valueType, final TypeAdapter valueTypeAdapter, final ObjectConstructor mapFactory) {
        super();
        this.owner = owner;
        this.keyAdapter = new WrappedTypeAdapter<>(gson, keyTypeAdapter, keyType);
        this.valueAdapter = new WrappedTypeAdapter<>(gson, valueTypeAdapter, valueType);
        this.mapFactory = mapFactory;
    }

    @Override
    public Map<K, V> read(final JsonReader jsonReader) throws IOException {
        // The first token picks the form: NULL, an array of pairs, or anything else read as an
        // object.
        final JsonToken token = jsonReader.peek();
        if (token == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // The map is built only after the null check, so JSON null yields null rather than an
        // empty map.
        final Map<K, V> map = this.mapFactory.construct();
        if (token == JsonToken.BEGIN_ARRAY) {
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                // Each entry is its own two-element array, for example [[1,"a"],[2,"b"]] gives
                // keys 1 and 2.
                jsonReader.beginArray();
                final K key = this.keyAdapter.read(jsonReader);
                // A non-null previous value from put means the key was already present, so the
                // read stops with an error naming the key.
                if (map.put(key, this.valueAdapter.read(jsonReader)) != null) {
                    throw new DateParseException(MapTypeAdapter.messages[1] + key);
                }
                jsonReader.endArray();
            }
            jsonReader.endArray();
            return map;
        }
        // beginObject itself fails if the token is neither an array nor an object.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Lets the key adapter read the property name as a value.
            JsonReaderInternalAccess.INSTANCE.promoteNameToValue(jsonReader);
            final K key = this.keyAdapter.read(jsonReader);
            if (map.put(key, this.valueAdapter.read(jsonReader)) != null) {
                throw new DateParseException(MapTypeAdapter.messages[1] + key);
            }
        }
        jsonReader.endObject();
        return map;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final Map<K, V> map) throws IOException {
        if (map == null) {
            jsonWriter.nullValue();
            return;
        }
        // In this mode keys go through String.valueOf, so the key 3 becomes the name "3" and a
        // null key becomes "null".
        if (!MapTypeAdapterFactory.complexKeysEnabled(this.owner)) {
            jsonWriter.beginObject();
            final Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<K, V> entry = iterator.next();
                jsonWriter.name(String.valueOf(entry.getKey()));
                this.valueAdapter.write(jsonWriter, entry.getValue());
            }
            jsonWriter.endObject();
            return;
        }
        // All keys are turned into trees before anything is written, because the form depends on
        // every key. The two lists stay aligned by index.
        boolean hasComplexKeys = false;
        final List<JsonElement> keys = new ArrayList<>(map.size());
        final List<V> values = new ArrayList<>(map.size());
        final Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<K, V> entry = iterator.next();
            final JsonElement keyElement = this.keyAdapter.toJsonTree(entry.getKey());
            keys.add(keyElement);
            values.add(entry.getValue());
            // One array or object key is enough to switch the whole map to array form.
            hasComplexKeys |= keyElement.isJsonArray() || keyElement.isJsonObject();
        }
        if (hasComplexKeys) {
            jsonWriter.beginArray();
            for (int i = 0; i < keys.size(); ++i) {
                jsonWriter.beginArray();
                JsonStreams.write(keys.get(i), jsonWriter);
                this.valueAdapter.write(jsonWriter, values.get(i));
                jsonWriter.endArray();
            }
            jsonWriter.endArray();
            return;
        }
        // Every key here is a primitive or null, so object form works, with names built by
        // keyToString.
        jsonWriter.beginObject();
        for (int j = 0; j < keys.size(); ++j) {
            jsonWriter.name(this.keyToString(keys.get(j)));
            this.valueAdapter.write(jsonWriter, values.get(j));
        }
        jsonWriter.endObject();
    }
    
    /**
     * Only primitive or null trees can reach here, since any array or object key would have chosen
     * array form. A number 1.5 gives "1.5" and true gives "true".
     */
    private String keyToString(final JsonElement jsonElement) {
        if (jsonElement.isJsonPrimitive()) {
            final JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                return String.valueOf(primitive.getAsNumber());
            }
            if (primitive.isBoolean()) {
                return Boolean.toString(primitive.getAsBoolean());
            }
            if (!primitive.isString()) {
                // A primitive that is not a number, boolean or string cannot occur, so this branch
                // marks an impossible state.
                throw new AssertionError();
            }
            return primitive.getAsString();
        }
        if (jsonElement.isJsonNull()) {
            return MapTypeAdapter.messages[0];
        }
        throw new AssertionError();
    }
}

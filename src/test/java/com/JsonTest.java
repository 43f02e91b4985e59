/*
 * Unit tests of the Gson pieces: the date adapter factory, the untyped object adapter, the
 * collection factory, tree parsing and writing over streams, type tokens and primitive wrapping,
 * and boolean reading. Each test builds its own Gson or adapter, so none depends on another's
 * state.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.jupiter.api.Test;

class JsonTest {
    /**
     * With no instance creators registered, collections are made only in the built-in ways.
     */
    private static final ConstructorConstructor CONSTRUCTORS =
            new ConstructorConstructor(Collections.<Type, InstanceCreator<?>>emptyMap());

    @Test
    void datesThroughTheFactory() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(DateTypeAdapter.FACTORY).create();
        // This instant has no milliseconds, so the medium date-time text, which keeps seconds,
        // parses back to an equal Date.
        Date date = new Date(1700000000000L);
        String text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US).format(date);
        assertEquals(gson.toJson(text), gson.toJson(date));
        assertEquals(date, gson.fromJson(gson.toJson(date), Date.class));
        // Day/month/year text is not the US medium form, and the exception's message is exactly
        // the rejected text.
        DateParseException e = assertThrows(DateParseException.class, () -> gson.fromJson("\"31/01/2024\"", Date.class));
        assertEquals("31/01/2024", e.getMessage());
    }

    @Test
    void untypedJsonToMapsAndLists() throws Exception {
        @SuppressWarnings("unchecked")
        TypeAdapter<Object> adapter = (TypeAdapter<Object>) ObjectTypeAdapter.FACTORY.create(new Gson(),
                com.google.gson.reflect.TypeToken.get(Object.class));
        Object value = adapter.fromJson("{\"a\":[1,\"x\",true,null],\"b\":{}}");
        // Numbers come back as doubles, so 1 prints as 1.0. Objects become maps and arrays become
        // lists, and JSON null stays a null element.
        assertEquals("{a=[1.0, x, true, null], b={}}", value.toString());
        assertEquals("{\"a\":[1.0,\"x\",true,null],\"b\":{}}", adapter.toJson(value));
    }

    @Test
    void collections() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new CollectionTypeAdapterFactory(CONSTRUCTORS)).create();
        Type listOfInts = new com.google.gson.reflect.TypeToken<List<Integer>>() {}.getType();
        List<Integer> list = gson.fromJson("[1,2,3]", listOfInts);
        assertEquals(List.of(1, 2, 3), list);
        assertEquals("[1,2,3]", gson.toJson(list, listOfInts));
    }

    @Test
    void jsonTreesThroughStreams() throws Exception {
        JsonElement tree = JsonStreams.parse(new JsonReader(new StringReader("{\"k\":[1,2],\"s\":\"t\"}")));
        StringBuilder out = new StringBuilder();
        JsonStreams.write(tree, new JsonWriter(JsonStreams.asWriter(out)));
        assertEquals("{\"k\":[1,2],\"s\":\"t\"}", out.toString());
        // Empty input yields the shared JsonNull, while input cut off inside an object throws
        // JsonSyntaxException.
        assertSame(JsonNull.INSTANCE, JsonStreams.parse(new JsonReader(new StringReader(""))));
        assertThrows(JsonSyntaxException.class, () -> JsonStreams.parse(new JsonReader(new StringReader("{\"k\":"))));
    }

    @Test
    void genericTypes() {
        // The unqualified TypeToken is the com package's own class, while the earlier tests write
        // Gson's by its full name.
        TypeToken<Map<String, List<Integer>>> token = new TypeToken<Map<String, List<Integer>>>() {};
        assertEquals("java.util.Map<java.lang.String, java.util.List<java.lang.Integer>>", token.toString());
        assertEquals(Map.class, token.getRawType());
        assertEquals(token, TypeToken.get(token.getType()));
        assertEquals(TypeToken.get(String.class), TypeToken.getForRawClass(String.class));
        // Primitives map to their wrappers, and any other class comes back as given.
        assertEquals(Integer.class, PrimitiveTypes.wrap(int.class));
        assertEquals(String.class, PrimitiveTypes.wrap(String.class));
        // A raw anonymous subclass supplies no type argument, and its construction throws.
        assertThrows(RuntimeException.class, () -> new TypeToken() {});
    }

    @Test
    void booleansReadAsLiteralsOrStrings() throws Exception {
        JsonReader in = new JsonReader(new StringReader("[true,\"false\"]"));
        in.beginArray();
        // The same adapter reads both a JSON literal true and the string "false" as booleans.
        assertEquals(true, new BooleanTypeAdapter().read(in));
        assertEquals(false, new BooleanTypeAdapter().read(in));
    }
}

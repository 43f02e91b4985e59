/*
 * A Gson adapter factory that gives one fixed adapter to a whole type hierarchy. create returns it
 * for the raw type and any subclass or implementation of it. For any other type it returns null,
 * so Gson goes on to its next factory.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

final class TypeHierarchyFactory implements TypeAdapterFactory {
    final Class rawType;
    final TypeAdapter adapter;
    private static final String[] strings;

    TypeHierarchyFactory(Class type, TypeAdapter typeadapter) {
        this.rawType = type;
        this.adapter = typeadapter;
    }

    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Any nonzero ControlFlags.state skips the hierarchy test, and every type gets the
        // adapter. With zero, a token for a subclass of rawType matches and one for a supertype
        // does not.
        if (ControlFlags.state != 0 || this.rawType.isAssignableFrom(type.getRawType())) {
            return this.adapter;
        }
        return null;
    }
    
    @Override
    public String toString() {
        return strings[1] + this.rawType.getName() + strings[0] + this.adapter + "";
    }
    
    static {
        // Unmask the XOR-encoded string table
        String[] decryptedStrings = new String[2];
        String[] encrypted = { "", "" };
        for (int n = 0; n < encrypted.length; n++) {
            char[] charArray = encrypted[n].toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                // Each character is XORed with a key that repeats every five positions, and the
                // same loop runs for each entry of the table.
                charArray[i] ^= i % 5 == 0 ? (char) 14 : i % 5 == 1 ? (char) 88 : i % 5 == 2 ? (char) 23 : i % 5 == 3 ? (char) 19 : (char) 47;
            }
            decryptedStrings[n] = new String(charArray).intern();
        }
        
        strings = decryptedStrings;
    }
}

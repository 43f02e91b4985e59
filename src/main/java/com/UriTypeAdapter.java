/*
 * Reads and writes java.net.URI as a JSON string through Gson's streaming API. On read, a JSON
 * null gives null when ControlFlags.level is 0, a string equal to ignoredValue also gives null,
 * and any other string is parsed, with a malformed URI rethrown wrapped in JsonStreamException. On
 * write, the URI's ASCII form is emitted, or JSON null for a null URI when the level is 0.
 */
package com;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

final class UriTypeAdapter extends TypeAdapter<URI> {
    /**
     * Set once by the static initializer and interned; a read string equal to it maps to null.
     */
    private static final String ignoredValue;

    static {
        // Each character is XORed in place with a key that cycles every five positions, and the
        // result becomes ignoredValue.
        char[] charArray = "".toCharArray();
        int length = charArray.length;
        boolean checkEnd = length != 1;
        int i = 0;
        while (true) {
            if (!checkEnd) {
                int index = i;
                while (true) {
                    int key;
                    switch (i % 5) {
                        case 0:
                            key = 124;
                            break;
                        case 1:
                            key = 101;
                            break;
                        case 2:
                            key = 27;
                            break;
                        case 3:
                            key = 104;
                            break;
                        default:
                            key = 122;
                            break;
                    }
                    charArray[index] = (char) (charArray[index] ^ key);
                    i++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                checkEnd = true;
                continue;
            }
            if (length <= i) {
                break;
            }
            checkEnd = false;
        }
        ignoredValue = new String(charArray).intern();
    }

    UriTypeAdapter() {
    }

    @Override
    public URI read(JsonReader json) throws IOException {
        try {
            // Only at level 0 is a JSON null consumed here; at other levels, nextString is called
            // on whatever token comes next.
            if (ControlFlags.level == 0) {
                if (json.peek() == JsonToken.NULL) {
                    json.nextNull();
                    return null;
                }
            }
            String text = json.nextString();
            if (ignoredValue.equals(text)) {
                return null;
            }
            return new URI(text);
        } catch (URISyntaxException e) {
            throw new JsonStreamException(e);
        }
    }

    @Override
    public void write(JsonWriter out, URI value) throws IOException {
        // toASCIIString percent-encodes non-ASCII characters as UTF-8, so é is written as %C3%A9.
        out.value(ControlFlags.level == 0 && value == null ? null : value.toASCIIString());
    }
}

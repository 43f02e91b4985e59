/*
 * Maps each JsonToken ordinal to a fixed number from 1 to 10, giving a token-to-number lookup that
 * does not depend on the enum's declaration order.
 */
package com;

import com.google.gson.stream.JsonToken;

class TokenTypeMap {
    static final int[] ordinalMap;

    static {
        // Sized from the enum's runtime values. Each assignment catches NoSuchFieldError, so a
        // missing constant is skipped instead of failing class initialization. Unlisted tokens
        // keep 0.
        ordinalMap = new int[JsonToken.values().length];
        try { ordinalMap[JsonToken.NUMBER.ordinal()] = 1; } catch (NoSuchFieldError ex) {}
        try { ordinalMap[JsonToken.BOOLEAN.ordinal()] = 2; } catch (NoSuchFieldError ex) {}
        try { ordinalMap[JsonToken.STRING.ordinal()] = 3; } catch (NoSuchFieldError ex) {}
        try { ordinalMap[JsonToken.NULL.ordinal()] = 4; } catch (NoSuchFieldError ex) {}
        try { ordinalMap[JsonToken.BEGIN_ARRAY.ordinal()] = 5; } catch (NoSuchFieldError ex) {}
        try { ordinalMap[JsonToken.BEGIN_OBJECT.ordinal()] = 6; } catch (NoSuchFieldError ex) {}
        try { ordinalMap[JsonToken.END_DOCUMENT.ordinal()] = 7; } catch (NoSuchFieldError ex) {}
        try { ordinalMap[JsonToken.NAME.ordinal()] = 8; } catch (NoSuchFieldError ex) {}
        try { ordinalMap[JsonToken.END_OBJECT.ordinal()] = 9; } catch (NoSuchFieldError ex) {}
        try { ordinalMap[JsonToken.END_ARRAY.ordinal()] = 10; } catch (NoSuchFieldError ex) {}
    }
}

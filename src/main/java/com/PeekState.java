/*
 * Gives code access to JsonReader's private peek state and position through reflection. The static
 * initializer looks up one field and three methods once and makes them accessible. If the Gson in
 * use lacks any of them, class loading fails with AssertionError. The static methods then read or
 * overwrite the field, or call the methods on a given reader.
 */
package com;

import com.google.gson.stream.JsonReader;
import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches the peek state of a {@link JsonReader}, which Gson keeps private to its stream package.
 */
final class PeekState {
    private static final Field peeked;
    private static final Method doPeek;
    private static final Method lineNumber;
    private static final Method columnNumber;

    static {
        try {
            peeked = JsonReader.class.getDeclaredField("peeked");
            doPeek = JsonReader.class.getDeclaredMethod("doPeek");
            lineNumber = JsonReader.class.getDeclaredMethod("getLineNumber");
            columnNumber = JsonReader.class.getDeclaredMethod("getColumnNumber");
        } catch (NoSuchFieldException | NoSuchMethodException e) {
            throw new AssertionError(e);
        }
        // All four are made accessible in one call; the catches below treat IllegalAccessException
        // as unreachable and rethrow it as AssertionError.
        AccessibleObject.setAccessible(new AccessibleObject[] {peeked, doPeek, lineNumber, columnNumber}, true);
    }

    // the peeked token
    static int peeked(JsonReader in) {
        try {
            return peeked.getInt(in);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Overwrites the reader's cached peek value, which changes what its next peek or read starts
     * from.
     */
    static void setPeeked(JsonReader in, int state) {
        try {
            peeked.setInt(in, state);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    // peeks the next token
    static int doPeek(JsonReader in) throws IOException {
        return invoke(doPeek, in);
    }

    static int lineNumber(JsonReader in) throws IOException {
        return invoke(lineNumber, in);
    }

    static int columnNumber(JsonReader in) throws IOException {
        return invoke(columnNumber, in);
    }

    private static int invoke(Method method, JsonReader in) throws IOException {
        try {
            // The private methods return int. An IOException they throw is rethrown unwrapped; any
            // other failure is wrapped in IllegalStateException.
            return (Integer) method.invoke(in);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}

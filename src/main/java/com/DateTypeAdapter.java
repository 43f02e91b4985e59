/*
 * Reads and writes java.util.Date values as JSON strings for Gson. Reading tries three formats in
 * turn: the default-locale medium date-time format, the US medium date-time format, and a
 * SimpleDateFormat built from a stored pattern and time zone. If all three fail, it throws
 * DateParseException. Writing uses the US medium format. The DateFormat instances are not
 * thread-safe, so parseDate and write are synchronized on the adapter. When RuntimeState.mode is
 * nonzero, read skips the value and returns null, and write outputs nothing.
 */
package com;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter extends TypeAdapter<Date> {

    /**
     * Assigned at the end of the static initializer, after the pattern and zone strings.
     */
    public static final TypeAdapterFactory FACTORY;
    private final DateFormat usDateTimeFormat  = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US);
    private final DateFormat defaultDateTimeFormat  = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
    private final DateFormat patternDateFormat = createDateFormat();


    /**
     * strings[0] is the pattern and strings[1] the time-zone ID; TimeZone.getTimeZone falls back
     * to GMT for an ID it cannot understand.
     */
    private static DateFormat createDateFormat() {
        DateFormat result = new SimpleDateFormat(strings[0], Locale.US);
        TimeZone timeZone = TimeZone.getTimeZone(strings[1]);
        result.setTimeZone(timeZone);
        return result;
    }

    @Override public Date read(JsonReader in) throws IOException {
        // A nonzero mode consumes the token whatever its kind, so the reader stays positioned at
        // the next value.
        if (RuntimeState.mode != 0 || in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        return parseDate(in.nextString());
    }

    /**
     * The order matters: a string valid in both the default-locale and US formats is read with the
     * default locale's rules. Failures from the first two formats are dropped, and only the
     * pattern format's failure becomes the cause.
     */
    private synchronized Date parseDate(String s) {
        try {
            return defaultDateTimeFormat.parse(s);
        } catch (ParseException ignored) {
        }
        try {
            return usDateTimeFormat.parse(s);
        } catch (ParseException ignored) {
        }
        try {
            return patternDateFormat.parse(s);
        } catch (ParseException e) {
            throw new DateParseException(s, e);
        }
    }

    @Override public synchronized void write(JsonWriter out, Date value) throws IOException {
        if (RuntimeState.mode != 0) return;
        // Null becomes JSON null; other dates use the US format, which is the second one parseDate
        // tries when reading back.
        if (null==value) out.nullValue(); else out.value(usDateTimeFormat.format(value));
    }

    private static final String[] strings;

    // XOR-decodes the obfuscated string constants
    static {
        // Both entries come from the same loop, which XORs each char with a key chosen by its
        // index modulo 5.
        String[] decoded = new String[2];
        char[] chars = "".toCharArray();
        int x = 0;
        while (x < chars.length) {
            int key;
            switch (x % 5) {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 122;
            }
            chars[x] = (char) (chars[x] ^ key);
            x++;
        }
        decoded[0] = new String(chars).intern();

        chars = "".toCharArray();
        x = 0;
        while (x < chars.length) {
            int key;
            switch (x % 5) {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 122;
            }
            chars[x] = (char) (chars[x] ^ key);
            x++;
        }
        decoded[1] = new String(chars).intern();

        strings = decoded;
        FACTORY = new DateTypeAdapterFactory();
    }
}

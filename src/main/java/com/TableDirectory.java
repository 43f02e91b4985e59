package com;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A TrueType font file (pdf-renderer's TrueTypeFont role): the data of its tables by their tags. */
public class TableDirectory {
    private final Map<String, Object> tables = new HashMap<>();

    /** Reads the directory of a font file. */
    public static TableDirectory read(byte[] font) {
        ByteBuffer file = ByteBuffer.wrap(font);
        TableDirectory directory = new TableDirectory();
        int count = file.getShort(4) & 0xFFFF;
        for (int i = 0; i < count; i++) {
            int entry = 12 + 16 * i;
            String tag = new String(font, entry, 4, StandardCharsets.ISO_8859_1);
            directory.tables.put(tag, ByteBuffer.wrap(font, file.getInt(entry + 8), file.getInt(entry + 12)).slice());
        }
        return directory;
    }

    public Object get(String tag) {
        return getTable(tag);
    }

    /** The table under the tag, or null when the font has none. */
    public Object getTable(String tag) {
        return tables.get(tag);
    }
}

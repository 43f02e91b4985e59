package com;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A TrueType font file (pdf-renderer's TrueTypeFont role): its table directory, and the tables the
 * outlines need, each built from its data when first asked for.
 */
public class TableDirectory {
    private final Map<String, ByteBuffer> data = new HashMap<>();
    private final Map<String, Object> tables = new HashMap<>();

    /** Reads the directory of a font file. */
    public static TableDirectory read(byte[] font) {
        ByteBuffer file = ByteBuffer.wrap(font);
        TableDirectory directory = new TableDirectory();
        int count = file.getShort(4) & 0xFFFF;
        for (int i = 0; i < count; i++) {
            int entry = 12 + 16 * i;
            String tag = new String(font, entry, 4, StandardCharsets.ISO_8859_1);
            directory.data.put(tag, ByteBuffer.wrap(font, file.getInt(entry + 8), file.getInt(entry + 12)).slice());
        }
        return directory;
    }

    public Object get(String tag) {
        return getTable(tag);
    }

    /** The table under the tag, or null when the font has none or it is not one the outlines use. */
    public synchronized Object getTable(String tag) {
        Object table = tables.get(tag);
        ByteBuffer tableData = data.get(tag);
        if (table == null && tableData != null) {
            table = create(tag, tableData.duplicate());
            tables.put(tag, table);
        }
        return table;
    }

    private Object create(String tag, ByteBuffer tableData) {
        Settings table;
        switch (tag) {
            case "head":
                return new HeaderTable(tableData);
            case "maxp":
                return new NumericRecord(tableData);
            case "hhea":
                return new Header(tableData);
            case "cmap":
                return new CharMapTable(tableData);
            case "glyf":
                return new GlyphTable(this, tableData);
            case "loca":
                table = new LocaTable(this);
                break;
            case "hmtx":
                table = new ShortArrayBuffer(this);
                break;
            case "post":
                table = new BinaryHeader();
                break;
            default:
                return null;
        }
        table.decode(tableData);
        return table;
    }
}

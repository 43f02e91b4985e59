package com;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The TrueType character-map table ('cmap'): its subtables by platform and encoding. A subtable
 * that cannot be read (a format the maps do not serve) is left out.
 */
class CharMapTable {
    private final List<Frame> subtables = new ArrayList<>();
    private final Map<Integer, Frame> sections = new HashMap<>();

    CharMapTable(ByteBuffer data) {
        int count = data.getShort(2) & 0xFFFF;
        for (int i = 0; i < count; i++) {
            int record = 4 + 8 * i;
            try {
                ByteBuffer subtable = data.duplicate();
                subtable.position(data.getInt(record + 4));
                Frame frame = Frame.parse(subtable.slice());
                if (frame != null) {
                    subtables.add(frame);
                    sections.put(data.getInt(record), frame);
                }
            } catch (RuntimeException e) {
                // not a subtable the maps can read
            }
        }
    }

    public CharMapSubtable[] getSubtables() {
        return subtables.toArray(new CharMapSubtable[0]);
    }

    /** The subtable for the platform and encoding, or null. */
    public CharMapSection getSection(short platform, short encoding) {
        return sections.get((platform << 16) | (encoding & 0xFFFF));
    }
}

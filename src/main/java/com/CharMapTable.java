package com;

/** The TrueType character-map table ('cmap'): its subtables by platform and encoding. */
interface CharMapTable {
    CharMapSubtable[] getSubtables();

    /** The subtable for the platform and encoding, or null. */
    CharMapSection getSection(short platform, short encoding);
}

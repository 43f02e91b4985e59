package com;

/** The TrueType maximum profile ('maxp'): the number of glyphs. */
interface NumericRecord {
    short getNumGlyphs();

    short getCount();
}

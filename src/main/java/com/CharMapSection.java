package com;

/** A character map that also maps a glyph index back to its character. */
interface CharMapSection extends CharMapSubtable {
    char mapShort(short glyph);
}

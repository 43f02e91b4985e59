package com;

/** A character map of a TrueType font: a character to its glyph index, 0 when unmapped. */
interface CharMapSubtable {
    char mapChar(char c);
}

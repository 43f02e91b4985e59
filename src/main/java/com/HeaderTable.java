package com;

/** The TrueType font header ('head'): units per em and the location-table format. */
interface HeaderTable {
    short getUnitsPerEm();

    short getIndexToLocFormat();
}

package com;

import java.nio.ByteBuffer;

/** The TrueType font header ('head'): units per em and the location-table format. */
class HeaderTable {
    private final short unitsPerEm;
    private final short indexToLocFormat;

    HeaderTable(ByteBuffer data) {
        unitsPerEm = data.getShort(18);
        indexToLocFormat = data.getShort(50);
    }

    public short getUnitsPerEm() {
        return unitsPerEm;
    }

    public short getIndexToLocFormat() {
        return indexToLocFormat;
    }
}

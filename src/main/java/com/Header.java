package com;

import java.nio.ByteBuffer;

/** The TrueType horizontal header ('hhea'): the number of horizontal metrics. */
class Header {
    private final short numberOfHMetrics;

    Header(ByteBuffer data) {
        numberOfHMetrics = data.getShort(34);
    }

    public short getCount() {
        return numberOfHMetrics;
    }
}

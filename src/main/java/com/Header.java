package com;

/** The TrueType horizontal header ('hhea'): the number of horizontal metrics. */
interface Header {
    short getCount();
}

package com;

/** An opaque flag the axial shading tests; it stays 0. */
class ReadFlags {
    static int mode;
}

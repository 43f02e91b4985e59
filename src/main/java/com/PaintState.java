package com;

/** An opaque counter the pattern paint tests; it stays 0. */
class PaintState {
    static int count;
}

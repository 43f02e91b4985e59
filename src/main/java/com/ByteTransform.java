package com;

/** An opaque flag the ASCIIHex decoder tests; it stays 0. */
class ByteTransform {
    static int flag;
}

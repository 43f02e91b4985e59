package com;

/** A character map of format 0 (a byte table). */
class Type0Frame extends ByteTranslator {
    Type0Frame(short kind) {
        super(kind);
    }
}

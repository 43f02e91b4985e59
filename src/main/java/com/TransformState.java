package com;

/** One component of a compound glyph: its flags, glyph index, offsets and 2×2 matrix. */
class TransformState {
    final CompoundGlyph owner;
    short flags;
    short glyphIndex;
    short translateX;
    short translateY;
    short offsetX;
    short offsetY;
    float scaleX = 1;
    float scaleY = 1;
    float skewX;
    float skewY;

    TransformState(CompoundGlyph owner) {
        this.owner = owner;
    }
}

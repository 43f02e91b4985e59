/*
 * Holds a start, an end and an inclusive flag tied to an owning GlyphPathFont. These are either
 * given directly or copied from entry i of a SimpleGlyph, where end is taken from getWeight.
 */
package com;

class IndexedSpan {

    public IndexedSpan(GlyphPathFont owner, int start, int end, boolean selected) {
        this.owner = owner;
        this.start = start;
        this.end = end;
        this.inclusive = selected;
    }

    public IndexedSpan(GlyphPathFont owner, SimpleGlyph rle, int i) {
        this.owner = owner;
        this.start = rle.getOffset(i);
        this.end = rle.getWeight(i);
        this.inclusive = rle.isMarked(i);
    }

    int start;
    int end;
    boolean inclusive;
    final GlyphPathFont owner;
}

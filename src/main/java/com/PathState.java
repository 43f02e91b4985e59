package com;

/** The path being built from a glyph's contours. */
class PathState extends GlyphContours {
    PathState(GlyphPathFont owner) {
        super(owner);
    }
}

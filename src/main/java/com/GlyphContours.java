/*
 * Groups a path and three index spans under the GlyphPathFont that owns them; it has no behaviour.
 */
package com;

import java.awt.geom.GeneralPath;

class GlyphContours
{
    final GlyphPathFont owner;
    GeneralPath path;
    IndexedSpan firstSegments;
    IndexedSpan secondSegments;
    IndexedSpan thirdSegments;
    
    GlyphContours(final GlyphPathFont owner) {
        this.owner = owner;
    }
}

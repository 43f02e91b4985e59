/*
 * Turns text or a single character into a glyph outline taken from an AWT font, scaled on x and
 * negated on y. getStringPath looks up an index for the text in the post table, maps it through
 * cmap sections and hands the resulting code to getCharPath. getCharPath builds the outline and
 * scales it using the horizontal metrics table and unitsPerEm. Both methods take different
 * branches depending on the shared PdfFont.enabled flag.
 */
package com;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public class FontGlyphRenderer extends BaseFont {
    protected static final char[] symbolChars = new char[0];
    protected static final short[] symbolTable = new short[0];
    private Font font;
    private FontRenderContext renderContext;
    private CharMapTable cmap;
    private PostScriptTable post;
    private int unitsPerEm;
    private HorizontalMetricsTable horizontalMetrics;

    @Override // com.BaseFont
    protected GeneralPath getStringPath(String text, float xSize) {
        boolean flag = PdfFont.enabled;
        // With the flag off, a missing post or cmap table ends the lookup with null.
        if (flag || this.post != null) {
            if (flag || this.cmap != null) {
                short charIdx = this.post.findIndex(text);
                if (flag || charIdx != 0) {
                    int endcode = flag ? charIdx : 0;
                    // symbolTable is read in pairs, each pair naming one cmap section; the first
                    // section that maps the index to a nonzero code ends the search.
                    for (int i = 0; !flag && i < symbolTable.length; i += 2) {
                        CharMapSection sect = this.cmap.getSection(symbolTable[i], symbolTable[i + 1]);
                        if (sect != null) {
                            endcode = sect.mapShort(charIdx);
                            if (endcode != 0) {
                                break;
                            }
                        }
                    }
                    return getCharPath((char) endcode, xSize);
                }
                return null;
            }
            return null;
        }
        return null;
    }

    @Override // com.BaseFont
    protected GeneralPath getCharPath(char c, float xSize) {
        boolean flag = PdfFont.enabled;
        int offset;
        if (flag) {
            offset = this.font.canDisplay(c) ? 1 : 0;
        } else {
            // fall back to the private use area used by symbol fonts
            if (!this.font.canDisplay(c) && this.font.canDisplay((char) (c + 61440))) {
                c += 61440;
            }
            offset = 0;
        }
        // Only the first slot of the array is filled, and only glyph 0's outline is kept.
        char length = 1;
        if (flag) {
            if (offset < symbolChars.length) {
                length = symbolChars[offset];
            }
        } else {
            // A character found in symbolChars has 0xF000 ORed into it, moving it into the same
            // range used by the fallback above.
            for (; offset < symbolChars.length; offset++) {
                if (symbolChars[offset] == c) {
                    c = (char) ('\uf000' | c);
                    break;
                }
            }
        }
        char[] s = new char[length];
        s[0] = c;
        GlyphVector glyphVector = this.font.createGlyphVector(this.renderContext, s);
        GeneralPath cp = new GeneralPath(glyphVector.getGlyphOutline(0));
        char glyphID = this.cmap.getSection(symbolTable[0], symbolTable[1]).mapChar(c);
        // x is scaled by xSize divided by the metrics value in em units, and y is negated; with
        // xSize 12, a metrics value of 1024 and unitsPerEm 2048, x is scaled by 12 / 0.5 = 24.
        cp.transform(AffineTransform.getScaleInstance(xSize / ((float) this.horizontalMetrics.getShort(glyphID) / this.unitsPerEm), -1.0d));
        return cp;
    }
}

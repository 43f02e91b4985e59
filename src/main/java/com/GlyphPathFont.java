/*
 * Turns characters or glyph names into scaled vector outlines by reading a font's table directory
 * and walking its glyph data. The constructor prepares the font source, reads the tables and
 * caches the units-per-em value. getPath and getPathByName resolve a glyph index and pass it to
 * buildPath. buildPath converts simple glyphs point by point through addPoint and
 * addQuadraticPoint, which share one PathState per contour walk. It converts compound glyphs by
 * transforming and appending their component outlines.
 */
package com;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.io.IOException;

public class GlyphPathFont extends BaseFont {

	private TableDirectory tables;
	private float unitsPerEm;
	
	public GlyphPathFont(String folder, DecodeOptions decodeOptions, FontSource fs) throws IOException {
		super(folder, decodeOptions, fs);
		
		fs.prepare();
		
		DecodeOptions resdat = fs.getOptions();
		
		if (resdat != null)
			this.tables = TableDirectory.read(resdat.getTableData());
		else
			this.tables = null;
		
		HeaderTable head = (HeaderTable)tables.get(lookupKeys[0]);
		// Cached once, so every path build divides by the same em size.
		unitsPerEm = head.getUnitsPerEm();
	}
	
	@Override
	protected synchronized GeneralPath getPath(char ch, float size) {
		CharMapTable cmap = (CharMapTable)tables.get(lookupKeys[1]);
		if (cmap == null) return buildPath(ch, size);

		CharMapSubtable[] subtables = cmap.getSubtables();
		// Subtables are tried in array order and the first nonzero result wins. Zero counts as
		// unmapped, so a character with no mapping ends at glyph 0.
		for (int i = 0; i < subtables.length; i++) {
			char rlyCh = subtables[i].mapChar(ch);
			if (rlyCh != 0)
				return buildPath(rlyCh, size);
		}
		
		// no subtable maps the character: fall back to glyph 0
		return buildPath(0, size);
	}

	@Override
	protected synchronized GeneralPath getPathByName(String name, float size) {
		PostScriptTable post = (PostScriptTable)tables.get(lookupKeys[2]);
		if (post == null) return null;
		
		short result = post.findIndex(name);
		// Index 0 counts as not found, so this lookup returns null instead of drawing glyph 0.
		if (result == 0) return null;
		return buildPath(result, size);
	}
	
	protected synchronized GeneralPath buildPath(int code, float size) {
		GlyphTable glyf = (GlyphTable)tables.get(lookupKeys[3]);
		TrueTypeGlyph block = glyf.getGlyph(code);
		
		GeneralPath path;
		if (block instanceof SimpleGlyph) 
			path = contourToPath((SimpleGlyph)block);
		else if (block instanceof CompoundGlyph)
			path =  compositeToPath(glyf, (CompoundGlyph)block);
		else
			path = new GeneralPath();
		
		HorizontalMetricsTable buf = (HorizontalMetricsTable)tables.get(lookupKeys[4]);

		// The width is scaled by size over the glyph's metric in em units. For example, a metric
		// of 1024 with 2048 units per em gives multi 0.5, so a size of 12 becomes 24.
		int rel = buf.getShort(code);
		float multi = rel / unitsPerEm;
		size /= multi;

		// Points end up with x scaled by size divided by unitsPerEm and y scaled by 1 divided by
		// unitsPerEm. Only the horizontal axis carries the size.
		AffineTransform at = AffineTransform.getScaleInstance(1f / unitsPerEm, 1f / unitsPerEm);
		at.concatenate(AffineTransform.getScaleInstance(size, 1.0));

		path.transform(at);
		
		return path;
	}
	
	protected GeneralPath contourToPath(SimpleGlyph block) {
		PathState shared = new PathState(this);
		shared.path = new GeneralPath();

		// x counts finished contours. The point index is compared with getValue(x) to find the
		// last point of contour x.
		for (int i = 0, x = 0; i < block.getFlagCount(); i++) {
			IndexedSpan s = new IndexedSpan(this, block, i);
			
			if (s.inclusive) addPoint(s, shared);
			else addQuadraticPoint(s, shared);

			if (i == block.getValue(x)) {
				x++;

				// At a contour's end, the saved first off-curve point and first on-curve point are
				// replayed, so the outline curves or lines back to its start. The state is then
				// cleared for the next contour.
				if (shared.secondSegments != null)
					addQuadraticPoint(shared.secondSegments, shared);
				if (shared.firstSegments != null)
					addPoint(shared.firstSegments, shared);
				
				shared.firstSegments = null;
				shared.secondSegments = null;
				shared.thirdSegments = null;
			}
		}

		return shared.path;
	}

	protected GeneralPath compositeToPath(GlyphTable glyf, CompoundGlyph block) {
		GeneralPath composite = new GeneralPath();
		
		for (int i = 0; i < block.getVertexCount(); i++) {
			SimpleGlyph component = (SimpleGlyph)glyf.getGlyph(block.getVertexFlags(i));
			GeneralPath subpath = contourToPath(component);
			double[] mat = block.getVertexValues(i);
			// Each component is placed by its own matrix. Appending with false keeps it as a
			// separate subpath instead of joining it to the previous one.
			subpath.transform(new AffineTransform(mat));
			composite.append(subpath, false);
		}

		return composite;
	}

    //
    // Generate the paths
    //
    private void addPoint(IndexedSpan s, PathState shared) {
		// The first on-curve point starts a subpath. Later points become the end of a quadratic
		// curve when an off-curve point is pending, and of a straight line otherwise.
		if (shared.firstSegments == null) {
			shared.firstSegments = s;
			shared.path.moveTo(s.start, s.end);
		} else if (shared.thirdSegments != null) {
			shared.path.quadTo(shared.thirdSegments.start, shared.thirdSegments.end, s.start, s.end);
			shared.thirdSegments = null;
		} else {
			shared.path.lineTo(s.start, s.end);
		}
    }

	private void addQuadraticPoint(IndexedSpan s, PathState shared) {
		// Two off-curve points in a row imply an on-curve point at their midpoint, which is added
		// as a real point. For example, (0,0) and (10,4) give (5,2). An off-curve point seen
		// before any on-curve point is kept for replay at the contour's end.
		if (shared.thirdSegments != null) {
			IndexedSpan handle = new IndexedSpan(this,
					(s.start + shared.thirdSegments.start) / 2,
					(s.end + shared.thirdSegments.end) / 2,
					true);
			addPoint(handle, shared);
		} else if (shared.firstSegments == null) {
			shared.secondSegments = s;
		}
		shared.thirdSegments = s;
	}
	
    /**
     * Holds the table keys by index: header, character map, name table, glyph data and horizontal
     * metrics, as the casts that use them show.
     */
    private static final String lookupKeys[];

	static {
		String[] tempArray = new String[5];

		tempArray[0] = decode("");
		tempArray[1] = decode("");
		tempArray[2] = decode("");
		tempArray[3] = decode("");
		tempArray[4] = decode("");

		lookupKeys = tempArray;
	}

	// XOR-decodes a key string with a rolling 5-value key; an empty string stays empty
	private static String decode(String encodedString) {
		char[] charArray = encodedString.toCharArray();
		if (charArray.length == 0) return "";
		int offset = 0;
		do {
			int changer;
			switch (offset % 5) {
			case 0:
				changer = 104;
				break;
			case 1:
				changer = 37;
				break;
			case 2:
				changer = 52;
				break;
			case 3:
				changer = 102;
				break;
			default:
				changer = 122;
				break;
			}
			charArray[offset] = (char)(charArray[offset] ^ changer);
			offset++;
		} while (offset < charArray.length);
		return (new String(charArray)).intern();
	}
}

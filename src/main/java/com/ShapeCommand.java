/*
 * Drawing command for one path, whose flags pick stroke (2), fill (1) and clip (4). When it only
 * strokes, it also looks for a segment it shares, in reverse direction, with the context's last
 * path, and strokes that segment again with its own two-unit, butt-capped, bevel-joined stroke.
 */
package com;

import java.awt.BasicStroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;

public class ShapeCommand extends DrawCommand
{
    private GeneralPath path;
    private int flags;
    private Rectangle2D bounds;

    BasicStroke stroke = new BasicStroke(2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);

    public ShapeCommand(GeneralPath path, int flags)
    {
        // The path is copied, so later changes to the caller's path do not alter this command.
        this.path = new GeneralPath(path);

        this.flags = flags;

        bounds = path.getBounds2D();
    }

    /**
     * Steps run in a fixed order: stroke, then fill, then clip after both have drawn. The result
     * is the union of the stroked and filled areas, or null when neither bit is set.
     */
    @Override
    public Rectangle2D getBounds(GraphicsContext gc)
    {
        Rectangle2D bounds = null;

        if ((this.flags & 2) != 0)
        {
            bounds = gc.stroke(this.path);

            GeneralPath seg = this.findMatchingSegment(gc);

            // The matching segment is drawn with this command's own stroke rather than the
            // context's.
            if (seg != null) gc.strokeWith(seg, this.stroke);
            if (this.path != null) gc.endStroke(this.path);
        }

        if ((this.flags & 1) != 0)
        {
            Rectangle2D tmp = gc.fill(this.path);
            // When stroking has already given bounds, the filled area is merged in, so a shape
            // that is both stroked and filled reports the box covering both.
            if (bounds == null) bounds = tmp; else bounds = bounds.createUnion(tmp);
        }

        if ((this.flags & 4) != 0) gc.clipTo(this.path);

        return bounds;
    }

    /**
     * When the flags are exactly 2, looks for a line segment of this path whose end points,
     * taken in reverse order, lie within 0.01 of those of a segment of the context's last path.
     *
     * @return that segment as a new path, or null if there is none
     */
    private GeneralPath findMatchingSegment(GraphicsContext gc)
    {
        if (this.flags != 2) return null;
        if (this.path == null) return null;
        if (gc.getLastPath() == null) return null;

        // Sixteen floats hold at most four segments of four values each, so later segments of
        // either path are never compared.
        float[] curPath = new float[16];
        float[] clip = new float[16];

        int len1 = this.copyPathPoints(this.path, curPath);
        int len2 = this.copyPathPoints(gc.getLastPath(), clip);

        if (curPath == null) return null;
        if (clip == null) return null;

        // The outer loop walks the last path's segments and the inner loop this path's, both in
        // steps of four values, and the first pair found in that order wins. For example, this
        // path's (0,0)-(10,0) matches a last-path segment (10,0)-(0,0), giving a new path from
        // (0,0) to (10,0).
        for (int s1=0; s1<len2; s1+=4)
        {
            for (int s2=0; s2<len1; s2+=4)
            {
                // Each coordinate must differ by less than 0.01, so 10.005 still matches 10.
                if (Math.abs(curPath[s2+2] - clip[s1]) < 0.01)
                {
                    if (Math.abs(curPath[s2+3] - clip[s1+1]) < 0.01)
                    {
                        if (Math.abs(curPath[s2] - clip[s1+2]) < 0.01)
                        {
                            if (Math.abs(curPath[s2+1] - clip[s1+3]) < 0.01)
                            {
                                GeneralPath seg = new GeneralPath();
                                seg.moveTo(curPath[s2], curPath[s2+1]);
                                seg.lineTo(curPath[s2+2], curPath[s2+3]);
                                return seg;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    // Writes the path's straight segments as x1, y1, x2, y2 groups and returns the number of values written.
    private int copyPathPoints(GeneralPath p, float[] points)
    {
        // x and y follow the current point, while mx and my keep the start of the subpath, which a
        // close returns to.
        int len = 0;
        float x = 0, y = 0, mx = 0, my = 0;
        float[] coords = new float[6];

        PathIterator pathIterator = p.getPathIterator(new AffineTransform());

        // Every straight segment adds exactly four values, so with the 16-slot arrays used here,
        // len stays a multiple of four and the loop stops once the array is full.
        while (pathIterator.isDone() == false && (len < points.length))
        {
            int type = pathIterator.currentSegment(coords);
            switch (type)
            {
                case PathIterator.SEG_MOVETO:  // 1 point (2 vals)
                {
                    mx = x = coords[0];
                    my = y = coords[1];
                    break;
                }
                case PathIterator.SEG_LINETO:  // 1 point (2 vals)
                {
                    points[len++] = x;
                    points[len++] = y;
                    x = points[len++] = coords[0];
                    y = points[len++] = coords[1];
                    break;
                }
                // Curves only move the current point to their end and add no segment.
                case PathIterator.SEG_QUADTO: // 2 points (4 vals)
                {
                    x = coords[2];
                    y = coords[3];
                    break;
                }
                case PathIterator.SEG_CUBICTO: // 3 points (6 vals)
                {
                    x = coords[4];
                    y = coords[5];
                    break;
                }
                // Close adds the segment back to the subpath start: moveTo (0,0), lineTo (5,0) and
                // close give 0,0,5,0 then 5,0,0,0, and the method returns 8.
                case PathIterator.SEG_CLOSE:  // this consists of a LINETO and a MOVETO back to the beginning
                {
                    points[len++] = x;
                    points[len++] = y;
                    x = points[len++] = mx;
                    y = points[len++] = my;
                    break;
                }
            }

            pathIterator.next();
        }

        return len;
    }
}

package com;

import com.sun.pdfview.action.PDFAction;

/** An action of an outline entry (pdf-renderer's {@link PDFAction}). */
public class PathNode extends PDFAction {
    public PathNode(String type) {
        super(type);
    }
}

package com.bb.itext;

/**
 * A page rectangle: OpenPDF's, with {@link #rotate()} keeping this type.
 */
public class Rectangle extends com.lowagie.text.Rectangle {

	public Rectangle(final com.lowagie.text.Rectangle rectangle) {
		super(rectangle);
	}

	@Override
	public Rectangle rotate() {
		return new Rectangle(super.rotate());
	}
}

package com.bb.itext;

/**
 * The page sizes of OpenPDF's {@link com.lowagie.text.PageSize} the boleto layouts use.
 */
public final class PageSize {

	public static final Rectangle A4 = new Rectangle(com.lowagie.text.PageSize.A4);

	public static final Rectangle A5 = new Rectangle(com.lowagie.text.PageSize.A5);

	private PageSize() {
	}
}

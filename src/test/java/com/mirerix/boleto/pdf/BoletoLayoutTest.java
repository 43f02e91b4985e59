/*
 * Checks that BoletoLayout derives its type predicates, width, height and page size from the
 * layout type number. It also checks the values an unrecognised type, 11, gets.
 */
package com.mirerix.boleto.pdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.lowagie.text.Rectangle;

class BoletoLayoutTest {

	@Test
	void sizesFollowTheLayoutType() {
		// Type 4 is square, 260 by 260.
		final BoletoLayout square = new BoletoLayout(BoletoLayout.TYPE_4);
		assertTrue(square.isType4Or9());
		assertTrue(square.isType1Or2Or4Or7Or8Or9Or10());
		assertFalse(square.isNotType4Or5Or9());
		assertEquals(260, square.getWidth());
		assertEquals(260, square.getHeight());
		assertEquals(506, new BoletoLayout(BoletoLayout.TYPE_10).getWidth());
		// Type 11 matches no constant, and its height is 0.
		assertEquals(0, new BoletoLayout(11).getHeight());
	}

	@Test
	void pageSizes() {
		final Rectangle landscapeA4 = new BoletoLayout(BoletoLayout.TYPE_5).getPageSize();
		// A tolerance of 1 point allows for rounding; landscape A4 is about 842 by 595 points.
		assertEquals(842, landscapeA4.getWidth(), 1);
		assertEquals(595, landscapeA4.getHeight(), 1);
		final Rectangle landscapeA5 = new BoletoLayout(BoletoLayout.TYPE_6).getPageSize();
		assertEquals(595, landscapeA5.getWidth(), 1);
		assertEquals(420, landscapeA5.getHeight(), 1);
		// The unrecognised type still gets a page 595 points wide.
		assertEquals(595, new BoletoLayout(11).getPageSize().getWidth(), 1);
	}
}

/*
 * Shows a PdfFile's pages as thumbnails in rows that wrap to the panel's width, for use inside a
 * scroll pane. A background worker renders thumbnails one at a time, starting at the page that
 * paint last asked for through pendingLoad. paint lays out the pages, records each page's x in
 * pageOffsets and resizes the panel, so selectAt and selectPage use the layout from the latest
 * paint. A click selects a page and notifies the listener later on the event thread, and stop ends
 * the worker.
 */
package com;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;

public class PageStrip extends JPanel implements Runnable, Scrollable, ImageObserver {

	PdfFile document;
	Image[] images;

	int gap = 2;
	/**
	 * Row height: a 96-pixel thumbnail plus the gap.
	 */
	int cellSize = 96 + gap;
	/**
	 * Placeholder width at a 4:3 ratio, (98-2)*4/3 = 128, until the first rendered page replaces
	 * it.
	 */
	int pageWidth = (cellSize-gap)*4/3;
	int[] pageOffsets;
	volatile Thread worker;
	int selected = -1;
	/**
	 * Set by paint and cleared by the worker; -1 means no request.
	 */
	volatile int pendingLoad = -1;
	boolean fitPending = true;

	PageChangeListener listener;

	public PageStrip(PdfFile document) {
		this.document = document;
		if (document != null) {
			int count = document.pageCount();
			images = new Image[count];
			pageOffsets = new int[count];
			setPreferredSize(new Dimension(pageWidth, 200));
			addMouseListener(new ClickHandler(this));
			worker = new Thread(this);
			worker.start();
		} else {
			images = new Image[0];
			setPreferredSize(new Dimension(pageWidth, 200));
		}
	}

	public void run() {
		int p = 0;
		// Runs until stop clears worker or another thread replaces it.
		while (worker == Thread.currentThread()) {
			if (pendingLoad >= 0) {
				p = pendingLoad;
				pendingLoad = -1;
			}
			// find the next page without an image, starting at p and wrapping around
			int pending = images.length;
			// pending counts pages still to check; with 5 pages, p = 3 and pages 3 and 4 loaded,
			// the search wraps to page 0. If every page is loaded, the thread ends.
			while (pending > 0 && images[p] != null) {
				if (++p >= images.length) p = 0;
				pending--;
			}
			if (pending == 0) return;

			try {
				PdfPage ex = document.page(p+1, true);
				// Width is the 96-pixel height times the page's scale; a scale of 0.75 gives
				// ceil(72.0) = 72.
				int pw = (int)Math.ceil( (cellSize-gap)*ex.scale() );
				this.images[p] = ex.image(pw, cellSize-gap, null, this, true, true);
				if (fitPending) { fitPending = false; setPageWidth(pw); }
				repaint();
			} catch (Exception e) { e.printStackTrace();
				// A blank image stands in for a failed page so the search skips it from then on.
				this.images[p] = new BufferedImage(cellSize-gap, cellSize-gap, BufferedImage.TYPE_BYTE_BINARY);
			}
		}
	}

	public void setListener(PageChangeListener listener) { this.listener = listener; }

	public void stop() { worker = null; }

	public void setPageWidth(int size) { pageWidth = size; }

	public void selectAt(int x, int y) {
		// currentRow goes up at each page whose offset is 0, which marks the start of a row.
		int row = y / cellSize, currentRow = -1;
		for (int i = 0; i < pageOffsets.length; i++) {
			if (pageOffsets[i] == 0) currentRow++;	// each row of pages starts at offset 0
			if (row == currentRow) {
				int px = pageOffsets[i];
				// Offsets rise within a row, so the first page whose right edge is past x is the
				// one clicked.
				if (px + (images[i]!=null ? images[i].getWidth(null) : pageWidth) > x) {
					selectAndScroll( i );
					return;
				}
			}
		}
	}

	public void selectPage(int i) {
		if (selected != i) {
			if (i >= 0) {
				if (getParent() instanceof JViewport) {
					// y of the row holding page i
					int y = -cellSize;
					for (int j = 0; j <= i; j++) {
						if (pageOffsets[j] == 0) y += cellSize;
					}
					scrollRectToVisible( new Rectangle(pageOffsets[i], y, images[i]!=null ? images[i].getWidth(null) : pageWidth, cellSize) );
				}
			}
			selected = i;

			repaint();
		}
	}

	public void selectAndScroll(int i) {
		selectPage(i);
		// The listener is called after this event is handled, not during selection.
		SwingUtilities.invokeLater( new ListenerNotifier(this, i) );
	}

	@Override
	public void paint(Graphics g) {
		int x = 0, y = 0, w = 0;
		Rectangle clip = g.getClipBounds();
		g.setColor(Color.gray);
		int maxWidth = getWidth();
		g.fillRect(0, 0, maxWidth, getHeight());
		for (int i = 0; i < this.images.length; i++) {
			// The 2 extra pixels hold a 1-pixel frame on each side.
			int ws = (images[i]==null ? pageWidth : images[i].getWidth(null)) + 2;
			if (x + ws > maxWidth && x != 0) { x = 0; y += cellSize; } // if image width exceeds viewport, wrap to a new line of pages if not already left-aligned.
			boolean intersects = clip.intersects(new Rectangle(x, y, ws, cellSize));
			if (intersects) {
				if (images[i] != null) g.drawImage( images[i], x+1, y+1, this );
				else {
					// not loaded yet: ask the worker for it and draw a placeholder
					if (pendingLoad == -1) pendingLoad = i;
					g.setColor( Color.lightGray );
					g.fillRect(x+1, y+1, ws-gap, cellSize-gap);
					g.setColor( Color.darkGray );
					g.drawRect(x+1, y+1, ws-gap-1, cellSize-gap-1);
				}

				if (i == selected) {
					g.setColor( Color.red );
					g.drawRect(x, y, ws-1, cellSize-1);
					g.drawRect(x+1, y+1, ws-3, cellSize-3);
				}
			}
			// Offsets are recorded even for pages outside the clip, so clicks and scrolling see
			// the whole layout.
			pageOffsets[i] = x;
			x += ws;
			if (x > w) w = x;
		}
		if (w == 0) w = pageWidth;

		Dimension pref = getPreferredSize();
		// Revalidates only when the size changes, so a paint does not keep triggering another
		// layout.
		if (pref.height != y+cellSize || pref.width != w) { setPreferredSize(new Dimension(w, y+cellSize)); this.revalidate(); }
	}

	@Override
	public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
		// Returning true keeps the updates coming until the image is complete, fails or is
		// aborted.
		return (flags & (ALLBITS|ERROR|ABORT)) == 0;
	}

	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		// Scrolls by whole visible rows, and by at least one row.
		return Math.max(cellSize, visibleRect.height/cellSize*cellSize);
	}

	public boolean getScrollableTracksViewportHeight() { return false; }

	/**
	 * Tracking the width makes the rows wrap to the viewport, so scrolling is only vertical.
	 */
	public boolean getScrollableTracksViewportWidth() { return true; }

	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return cellSize;
	}

	public Dimension getPreferredScrollableViewportSize() { return getPreferredSize(); }
}

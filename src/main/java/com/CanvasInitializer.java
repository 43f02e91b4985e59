/*
 * Runnable that builds the owner's black image canvas, then wraps it in a full-screen controller,
 * sends its key events to the owner, shows the current page and enables the button.
 */
package com;

import java.awt.Color;

class CanvasInitializer implements Runnable {

	public CanvasInitializer(Controller owner, boolean fullScreenFlag) {
		this.owner = owner;
		this.fullScreenFlag = fullScreenFlag;
	}

	public void run() {
		owner.canvas = new ImageViewPanel();
		owner.canvas.setBackground(Color.black);
		owner.viewer.showPage(null);
		owner.fullScreen = new FullScreenController(owner.canvas, fullScreenFlag);
		owner.canvas.addKeyListener(this.owner);
		owner.showPage(this.owner.currentPage);
		owner.button.setEnabled(true);
	}

	final Controller owner;

	boolean fullScreenFlag;
}

/*
 * Swing action with a label and icon that, when fired, asks the controller to zoom by its fixed
 * factor.
 */
package com;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ZoomAction extends AbstractAction {

	public ZoomAction(Controller controller, String name, Icon icon, double factor) {
		super(name, icon);
		owner = controller;
		zoomFactor = factor;
	}


	public void actionPerformed(ActionEvent event) {
		owner.zoom(zoomFactor);
	}

	final Controller owner;
	double zoomFactor = 1.0;
}

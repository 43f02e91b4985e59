/*
 * When fired, the action calls the controller's openChosenFile; the name passed in becomes the
 * action's display name.
 */
package com;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// Swing action that delegates to its controller
final class OpenAction extends AbstractAction {

    final Controller target;

    OpenAction(Controller target, String name) {
        super(name);
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.openChosenFile();
    }
}

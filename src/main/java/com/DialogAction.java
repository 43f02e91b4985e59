package com;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// Swing action that delegates to its controller
final class DialogAction extends AbstractAction {

    final Controller target;

    DialogAction(Controller target, String name) {
        super(name);
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.performAction();
    }
}

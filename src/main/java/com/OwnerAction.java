package com;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class OwnerAction extends AbstractAction {

    OwnerAction(final Controller controller, final String name, final Icon icon) {
        super(name, icon);
        owner = controller;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.onAction();
    }

    final Controller owner;
}

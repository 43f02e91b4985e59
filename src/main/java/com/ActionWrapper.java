package com;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that calls Controller.refresh() when performed
 */
final class ActionWrapper extends AbstractAction {

    final Controller owner;

    ActionWrapper(final Controller owner, final String text, final Icon icon) {
        super(text, icon);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        owner.refresh();
    }
}

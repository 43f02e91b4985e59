/*
 * A Swing action with the given label and icon that calls fitPage on its controller each time it
 * fires; it keeps no state besides that controller.
 */
package com;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that calls Controller.fitPage() when performed
 */
final class FitAction extends AbstractAction {

    final Controller owner;

    FitAction(final Controller owner, final String text, final Icon icon) {
        super(text, icon);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        owner.fitPage();
    }
}

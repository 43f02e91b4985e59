/*
 * A Swing action shown with the given name and icon; performing it asks the owning controller to
 * print its document.
 */
package com;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class PrintAction extends AbstractAction {

    PrintAction(final Controller controller, final String name, final Icon icon) {
        super(name, icon);
        owner = controller;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.printDocument();
    }

    final Controller owner;
}

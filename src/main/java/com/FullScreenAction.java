/*
 * A Swing action with the given label and icon that toggles full-screen mode on its controller,
 * passing true when the shift key was held as the event fired.
 */
package com;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class FullScreenAction
extends AbstractAction {
    final Controller owner;

    FullScreenAction(Controller controller, String string, Icon icon) {
        super(string, icon);
        this.owner = controller;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        Controller controller = this.owner;
        // Bit 1 is set while the shift key is held.
        int n2 = actionEvent.getModifiers() & ActionEvent.SHIFT_MASK;
        // Mapping the bit to 0 or 1 leaves the outcome unchanged, because only whether n2 is
        // nonzero is passed on.
        if (ParseFailure.debugLevel == 0) {
            n2 = n2 != 0 ? 1 : 0;
        }
        controller.toggleFullScreen(n2 != 0);
    }
}

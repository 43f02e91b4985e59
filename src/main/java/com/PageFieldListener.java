/*
 * Each action event it receives calls its controller's gotoTypedPage; it keeps no other state.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PageFieldListener implements ActionListener {
    final Controller owner;

    PageFieldListener(Controller controller) {
        super();
        this.owner = controller;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.gotoTypedPage();
    }
}

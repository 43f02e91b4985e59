/*
 * Passes a window-closing request on to the controller's close method; all other window events
 * keep WindowAdapter's empty handlers.
 */
package com;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseAdapter extends WindowAdapter {
    final Controller controller;

    WindowCloseAdapter(Controller controller) {
        super();
        this.controller = controller;
    }

    @Override // java.awt.event.WindowAdapter, java.awt.event.WindowListener
    public void windowClosing(WindowEvent event) {
        this.controller.close();
    }
}

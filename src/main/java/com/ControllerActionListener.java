package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControllerActionListener implements ActionListener {
    final Controller owner;

    ControllerActionListener(Controller controller) {
        super();
        this.owner = controller;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.handleAction();
    }
}

package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The screen chooser's button: full screen goes to the screen of its frame. */
final class LaunchAction implements ActionListener {
    final ScreenChooserFrame frame;
    final FullScreenController launcher;

    LaunchAction(ScreenChooserFrame frame, FullScreenController launcher) {
        this.frame = frame;
        this.launcher = launcher;
    }

    public void actionPerformed(ActionEvent event) {
        FullScreenController.setDeviceFor(launcher, frame.screen);
    }
}

package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click on the thumbnails goes to the page under it. */
final class ClickHandler extends MouseAdapter {
    final PageStrip owner;

    ClickHandler(PageStrip owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        owner.selectAt(event.getX(), event.getY());
    }
}

/*
 * Blocks the calling thread until the AWT toolkit has finished loading an image. convert starts
 * preparation and waits on this object's monitor. imageUpdate, called by the toolkit, sets done
 * and wakes the waiter once the image is complete, has failed or was aborted.
 */
package com;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

/** Waits until an image made from bytes is fully loaded. */
class ImageConverter implements ImageObserver {
    private final Image image;
    private boolean done;

    ImageConverter(Image image) {
        this.image = image;
    }

    @Override
    public synchronized boolean imageUpdate(Image img, int flags, int x, int y, int width, int height) {
        // An error or abort also ends the wait, so a caller cannot tell a failed image from a
        // loaded one.
        if ((flags & (ALLBITS | ERROR | ABORT)) != 0) {
            done = true;
            notifyAll();
        }
        // Returning false tells the toolkit to send no further updates for this image.
        return !done;
    }

    public synchronized void convert() {
        // prepareImage returns true when the image is already fully loaded, and then no wait
        // happens; -1, -1 asks for its natural size.
        done = Toolkit.getDefaultToolkit().prepareImage(image, -1, -1, this);
        while (!done) {
            try {
                wait();
            } catch (InterruptedException e) {
                // The interrupt flag is restored and convert returns, possibly before the image is
                // ready.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}

package com;

import com.sun.pdfview.Flag;

/** A flag threads wait on (pdf-renderer's {@link Flag}). */
public class SignalFlag extends Flag {

    public void signal() {
        set();
    }

    public void reset() {
        clear();
    }

    public void awaitSignal() {
        waitForFlag();
    }
}

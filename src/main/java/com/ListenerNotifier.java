package com;

/**
 * Runnable that passes the stored value to the owner's listener.
 */
class ListenerNotifier implements Runnable {

    final PageStrip owner;
    int priority;

    public ListenerNotifier(PageStrip owner, int priority) {
        this.owner = owner;
        this.priority = priority;
    }

    public void run() {
        ProgressListener l = owner.listener;
        if(ParseFailure.debugLevel == 0) {
            if(l == null)
                return;
            l = owner.listener;
        }
        l.onProgress(priority);
    }
}

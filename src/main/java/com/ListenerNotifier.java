package com;

/**
 * Runnable that passes the stored value to the owner's listener.
 */
class ListenerNotifier implements Runnable {

    final PageStrip owner;
    int page;

    public ListenerNotifier(PageStrip owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    public void run() {
        PageChangeListener l = owner.listener;
        if(ParseFailure.debugLevel == 0) {
            if(l == null)
                return;
            l = owner.listener;
        }
        l.gotoPage(page);
    }
}

package com;

/** The identity CMap: each character stands for itself. */
class BaseAdapter extends FontEncoding {
    @Override
    public char mapChar(char c) {
        return c;
    }
}

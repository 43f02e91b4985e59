package com;

/** The text state of a content stream's parser state; nothing uses it. */
class FieldSet implements Cloneable {
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

package com;

/** The text state of a content stream's parser state; no job reaches it. */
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

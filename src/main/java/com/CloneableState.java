/*
 * Holds two colour spaces and a field set for an owner. clone shares the owner and colour spaces
 * but clones the field set.
 */
package com;

class CloneableState implements Cloneable {
    PdfColorSpace first;
    PdfColorSpace second;
    FieldSet third;

    final Mapper owner;

    CloneableState(final Mapper owner) {
        this.owner = owner;
    }

    @Override
    public Object clone() {
        final CloneableState o=new CloneableState(owner);

        o.first=first;
        o.second=second;
        o.third=(FieldSet)third.clone();

        return o;
    }
}

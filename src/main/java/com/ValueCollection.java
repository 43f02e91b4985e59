package com;

import java.util.AbstractCollection;
import java.util.Iterator;

/** The values of a {@link LinkedMap}, in insertion order. */
final class ValueCollection extends AbstractCollection {
    final LinkedMap map;

    ValueCollection(LinkedMap map) {
        this.map = map;
    }

    @Override
    public int size() {
        return map.size;
    }

    @Override
    public Iterator iterator() {
        return new ValueIterator(this);
    }
}

package com;

import java.util.Map;

/** Iterates the entries of a {@link LinkedMap} in insertion order. */
final class LinkedTreeMapIterator extends NodeIterator<Map.Entry> {
    LinkedTreeMapIterator(MapEntrySet entrySet) {
        super(entrySet.map, null);
    }

    @Override
    public Map.Entry next() {
        return nextNode();
    }
}

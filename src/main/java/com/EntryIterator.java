package com;

import java.util.Map;

/** Iterates the entries of a {@link LinkedMap} in insertion order. */
final class EntryIterator extends NodeIterator<Map.Entry> {
    EntryIterator(MapEntrySet entrySet) {
        super(entrySet.map, null);
    }

    @Override
    public Map.Entry next() {
        return nextNode();
    }
}

/*
 * Iterates over the nodes of the collection's backing map and returns each node's value rather
 * than the node itself.
 */
package com;

class ValueIterator extends NodeIterator {
    final ValueCollection owner;

    ValueIterator(ValueCollection collection) {
        super(collection.map, null);
        this.owner = collection;
    }

    @Override // java.util.Iterator
    public Object next() {
        return nextNode().value;
    }
}

/*
 * Describes a span inside an owning Location by its start and length; the end is derived on demand
 * rather than stored.
 */
package com;

class Extent {

    private int start;
    private int length;
    final Location owner;

    public Extent(Location owner, int start, int length) {
        this.owner = owner;
        this.start = start;
        this.length = length;
    }

    public final int getStart() {
        return start;
    }

    public final int getLength() {
        return length;
    }

    public final int getEnd() {
        // The end is exclusive: start 3 and length 4 give 7, covering positions 3 through 6.
        return start + length;
    }
}

/*
 * Orders keys by four short fields compared in turn; two keys are equal when all four fields
 * match.
 */
package com;

class SortKey implements Comparable {

    short first, second, third, fourth;
    final Document owner;

    SortKey(Document owner, short first, short second, short third, short fourth) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public boolean equals(Object otherKey) {
        return compareTo(otherKey) == 0;
    }

    /**
     * A later field decides only when earlier ones tie: keys (1,5,0,0) and (1,3,9,9) give 1
     * because second 5 beats 3, and a non-SortKey argument always gives -1.
     */
    public int compareTo(Object otherKey) {
        if (!(otherKey instanceof SortKey))
            return -1;

        SortKey other = (SortKey) otherKey;
        if (first > other.first)
            return 1;

        if (first < other.first)
            return -1;

        if (second > other.second)
            return 1;

        if (second < other.second)
            return -1;

        if (third > other.third)
            return 1;

        if (third < other.third)
            return -1;

        if (fourth > other.fourth)
            return 1;

        return fourth < other.fourth ? -1 : 0;
    }
}

/*
 * Package-private class with no state and only a no-argument constructor.
 */
package com;

class EmptyHolder {
    EmptyHolder() {
    }
}

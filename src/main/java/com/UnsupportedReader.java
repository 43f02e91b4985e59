/*
 * Reader whose read and close both throw AssertionError, so any call that reaches it fails at
 * once.
 */
package com;

import java.io.IOException;
import java.io.Reader;

final class UnsupportedReader extends Reader {
    @Override
    public int read(char[] buffer, int offset, int length) throws IOException {
        throw new AssertionError();
    }

    @Override
    public void close() throws IOException {
        throw new AssertionError();
    }
}

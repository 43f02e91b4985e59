package com;

import java.io.IOException;
import java.io.Writer;

/**
 * An implementation of {@link Writer} that adapts an {@link Appendable}.
 */
final class AppendableWriter extends Writer {
  // The object to which output is sent.
  private final Appendable target;

  // A mutable {@link CharSequence} that reuses a single array referencing the current contents
  // written to this writer.
  private final CharArraySequence charBuffer = new CharArraySequence();

  private AppendableWriter(Appendable target) {
    this.target = target;
  }

  AppendableWriter(Appendable target, Object unused) {
    this(target);
  }

  @Override public void write(char[] cbuf, int off, int len) throws IOException {
    charBuffer.chars = cbuf;
    target.append(charBuffer, off, off + len);
  }

  @Override public void write(int c) throws IOException {
    target.append((char) c);
  }

  @Override public void flush() {}

  @Override public void close() {}
}

package com;

import java.io.IOException;

/**
 * Node that delegates to a {@link Directory}.
 */
public class FileEntry extends PathNode {

   private Directory delegate;
   private static final String[] strings;

   public FileEntry(DecodeOptions options1, DecodeOptions options2) throws IOException {

      super(strings[1]);

      // Throw DecodeException if the options cannot be resolved.
      DecodeOptions opts = options1.resolve("");
      if (opts == null)
         throw new DecodeException(strings[0] + options1);

      this.delegate = Directory.create(opts, options2);
   }

   public FileEntry(Directory delegate) {
      super(strings[1]);

      this.delegate = delegate;
   }

   public Directory getDelegate() {
      return this.delegate;
   }

   static {

      char[] c;
      String[] decoded = new String[2];
      c = "".toCharArray();
      for (int i = 0, m = c.length; i < m; ++i)
         c[i] ^= i % 5 == 3 ? 112 : i % 5 == 0 ? 92 : i % 5 == 2 ? 88 : i % 5 == 4 ? 94 : 71;
      decoded[0] = new String(c).intern();

      c = "".toCharArray();
      for (int i = 0, m = c.length; i < m; ++i)
         c[i] ^= i % 5 == 3 ? 112 : i % 5 == 0 ? 92 : i % 5 == 2 ? 88 : i % 5 == 4 ? 94 : 71;
      decoded[1] = new String(c).intern();

      strings = decoded;
   }
}

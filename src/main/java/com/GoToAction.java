/*
 * A go-to action holding the Destination it leads to. It is built either from an action
 * dictionary, whose destination entry is resolved against the document root, or directly from a
 * ready Destination. Both constructors pass the same action name, taken from a string table, to
 * PdfAction.
 */
package com;

import java.io.IOException;

/**
 * A go-to action: the {@link Destination} it goes to.
 */
public class GoToAction extends PdfAction {

   private Destination destination;
   private static final String[] strings;

   public GoToAction(DecodeOptions action, DecodeOptions root) throws IOException {

      super(strings[1]);

      // Throw DecodeException if the options cannot be resolved.
      DecodeOptions opts = action.resolve("");
      // The action's text is appended to the message, so the dictionary that lacked the entry can
      // be identified.
      if (opts == null)
         throw new DecodeException(strings[0] + action);

      // The root is passed so that a destination given as a name can be looked up in the document.
      this.destination = Destination.create(opts, root);
   }

   public GoToAction(Destination destination) {
      super(strings[1]);

      // This constructor does no check, so the destination may be null.
      this.destination = destination;
   }

   public Destination getDestination() {
      return this.destination;
   }

   static {

      // Fills the message and name table once, at class load and before either constructor reads
      // it, by XORing each character with a key chosen by its position modulo 5.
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

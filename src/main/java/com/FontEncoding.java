/*
 * Resolves character encodings from PDF objects through a shared name registry. read checks the
 * object's type code, and only when PdfFont.enabled is false and the code is 4 does it reach
 * forName with the object's string value; every other path ends in an IOException. With the flag
 * false, forName builds the registry on first use and rejects unknown names. Subclasses supply
 * mapChar and may override charWidth. The message texts and the registry key come from STRINGS,
 * which is filled once in the static initializer.
 */
package com;

import java.io.IOException;
import java.util.HashMap;

public abstract class FontEncoding {
   /**
    * Raw map from a name to a shared encoding instance; it stays null until initRegistry runs on
    * the first forName call made while PdfFont.enabled is false.
    */
   private static HashMap registry;
   /**
    * Index 0 is the wrong-type message, 1 the prefix for an unknown name, 2 the unsupported
    * message and 3 the key of the single registry entry.
    */
   private static final String[] STRINGS;

   protected FontEncoding() {}

   public static FontEncoding read(PdfObject in) throws IOException {
      boolean flag = PdfFont.enabled;
      int type = in.getType();
      int expected = 4;
      if(!flag) {
         if(type == expected) {
            return forName(in.getStringValue());
         }

         // the type is read a second time before it is checked against 7
         type = in.getType();
         expected = 7;
      }

      // With PdfFont.enabled true, only code 4 passes this check; with it false, code 7 passes; in
      // both cases readUnsupported then throws.
      if(type != expected) {
         throw new IOException(STRINGS[0]);
      }

      return readUnsupported(in);
   }

   public static FontEncoding forName(String name) throws IOException {
      boolean flag = PdfFont.enabled;
      // When PdfFont.enabled is set, both the lazy initialization and the unknown-name check are
      // skipped.
      if(!flag && registry == null) {
         initRegistry();
      }

      if(!flag && !registry.containsKey(name)) {
         throw new IOException(STRINGS[1] + name);
      }

      return (FontEncoding)registry.get(name);
   }

   protected static void initRegistry() {
      registry = new HashMap<>();
      registry.put(STRINGS[3], new BaseAdapter());
   }

   protected static FontEncoding readUnsupported(PdfObject in) throws IOException {
      throw new IOException(STRINGS[2]);
   }

   /**
    * Returns a width of 0 for every character unless a subclass overrides it.
    */
   public int charWidth(char c) {
      return 0;
   }

   public abstract char mapChar(char c);

   // decodes the XOR-encoded message strings
   static {
      String[] strings = new String[4];
      char[] chars;
      int index;
      int key;

      chars = "".toCharArray();
      index = 0;
      // The guard keeps the do-while from indexing an empty array. Each character is XORed with a
      // key chosen by index % 5, so index 7 takes case 2, key 89.
      if (chars.length > 0)
      do {
         switch(index % 5) {
         case 0:
            key = 112;
            break;
         case 1:
            key = 118;
            break;
         case 2:
            key = 89;
            break;
         case 3:
            key = 109;
            break;
         default:
            key = 30;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < chars.length);
      strings[0] = new String(chars).intern();

      chars = "".toCharArray();
      index = 0;
      if (chars.length > 0)
      do {
         switch(index % 5) {
         case 0:
            key = 112;
            break;
         case 1:
            key = 118;
            break;
         case 2:
            key = 89;
            break;
         case 3:
            key = 109;
            break;
         default:
            key = 30;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < chars.length);
      strings[1] = new String(chars).intern();

      chars = "".toCharArray();
      index = 0;
      if (chars.length > 0)
      do {
         switch(index % 5) {
         case 0:
            key = 112;
            break;
         case 1:
            key = 118;
            break;
         case 2:
            key = 89;
            break;
         case 3:
            key = 109;
            break;
         default:
            key = 30;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < chars.length);
      strings[2] = new String(chars).intern();

      chars = "".toCharArray();
      index = 0;
      if (chars.length > 0)
      do {
         switch(index % 5) {
         case 0:
            key = 112;
            break;
         case 1:
            key = 118;
            break;
         case 2:
            key = 89;
            break;
         case 3:
            key = 109;
            break;
         default:
            key = 30;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < chars.length);
      strings[3] = new String(chars).intern();

      STRINGS = strings;
   }
}

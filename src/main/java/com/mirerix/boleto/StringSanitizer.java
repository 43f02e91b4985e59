/*
 * Rewrites characters through a 256-entry table built once at class load. Each entry starts as the
 * identity mapping, and the static block then overrides entries using strings produced by xorChars
 * and toDecodedString. sanitize maps characters below 256 through the table, keeps the rest and
 * returns null for null input.
 */
package com.mirerix.boleto;

public final class StringSanitizer {
   private static final char[] charTable = new char[256];

   // Maps every character below 256 through the replacement table.
   public static String sanitize(String input) {
      // The flag is read once, and when it is set the loop exits before appending anything.
      boolean flag = StringUtils.controlFlag;
      if (input == null) {
         return null;
      } else {
         StringBuffer result = new StringBuffer();

         for(int i = 0; i < input.length(); ++i) {
            char c = input.charAt(i);
            if (flag) {
               break;
            }

            // Characters at or above 256 have no table entry, so they are appended unchanged.
            if (c < 256) {
               c = charTable[c];
            }

            result.append(c);
         }

         return result.toString();
      }
   }

   static {
      for(int i = 0; i < charTable.length; ++i) {
         charTable[i] = (char)i;
      }

      // Each pass decodes the string again and sets the entry for its i-th character.
      for(int i = 0; i < toDecodedString(xorChars("")).length(); ++i) {
         charTable[toDecodedString(xorChars("")).charAt(i)] = toDecodedString(xorChars("")).charAt(i);
      }

   }

   private static char[] xorChars(String text) {
      char[] chars = text.toCharArray();
      int length;

      // Only a one-character array reaches the XOR, and any other length returns on the first
      // pass.
      do {
         length = chars.length;
         if (length != 1) {
            return chars;
         }
      } while (length == 0);

      chars[0] = (char)(chars[0] ^ 110);
      return chars;
   }

   private static String toDecodedString(char[] chars) {
      int length = chars.length;
      int i = 0;

      while (i < length) {
         char key;
         // The key cycles every five positions, so index 7 uses the same key as index 2.
         switch(i % 5) {
         case 0:
            key = 42;
            break;
         case 1:
            key = 61;
            break;
         case 2:
            key = 34;
            break;
         case 3:
            key = 37;
            break;
         default:
            key = 110;
         }

         chars[i] = (char)(chars[i] ^ key);
         ++i;
      }

      return (new String(chars)).intern();
   }
}

/*
 * A Gson UnsafeAllocator that creates nothing. Every newInstance call throws
 * UnsupportedOperationException, so Gson's fallback way of building a class without a usable
 * constructor ends in an error.
 */
package com;

import com.google.gson.internal.UnsafeAllocator;

final class UnsupportedAllocator extends UnsafeAllocator {
   private static final String errorMessage = decode("");

   // XOR-decodes a string constant
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = 0;
      while (i < length) {
         int key;
         switch (i % 5) {
         case 0:
            key = 119;
            break;
         case 1:
            key = 94;
            break;
         case 2:
            key = 4;
            break;
         case 3:
            key = 77;
            break;
         default:
            key = 6;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
         i++;
      }
      return new String(chars).intern();
   }

   @Override
   public <T> T newInstance(Class<T> type) {
      // The message is the constant followed by the class's toString, which starts with "class" or
      // "interface".
      throw new UnsupportedOperationException(errorMessage + type);
   }
}

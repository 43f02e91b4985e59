/*
 * Creates instances of one stored class without running any of its constructors, by asking Gson's
 * UnsafeAllocator for a fresh object of that class. Each factory holds the raw class to allocate
 * and the generic type used only in the failure message, plus the ConstructorConstructor passed
 * in. A static block fills the message table once, before any factory can build an error.
 */
package com;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import java.lang.reflect.Type;

class ObjectFactory implements ObjectConstructor {
   /**
    * Each factory gets its own allocator, created when the factory is; objects it returns have
    * fields at their default values.
    */
   private final UnsafeAllocator allocator = UnsafeAllocator.create();
   final ConstructorConstructor owner;
   final Class rawClass;
   final Type genericType;
   /**
    * Filled once in the static block; construct reads entries 0, 2 and 1 in that order.
    */
   private static final String[] messages;

   static {
      String[] strings = new String[3];
      strings[0] = decode("");
      strings[1] = decode("");
      strings[2] = decode("");
      messages = strings;
   }

   // XOR-decodes a string constant
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = 0;
      while (i < length) {
         int key;
         // The key repeats every five characters: position 7 gives 7 % 5 = 2, so key 70; applying
         // the same XOR twice restores the input.
         switch (i % 5) {
         case 0:
            key = 110;
            break;
         case 1:
            key = 8;
            break;
         case 2:
            key = 70;
            break;
         case 3:
            key = 77;
            break;
         default:
            key = 40;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
         i++;
      }
      return new String(chars).intern();
   }

   ObjectFactory(ConstructorConstructor owner, Class rawClass, Type genericType) {
      this.owner = owner;
      this.rawClass = rawClass;
      this.genericType = genericType;
   }

   public Object construct() {
      try {
         return this.allocator.newInstance(this.rawClass);
      } catch (Exception e) {
         // Any failure from allocation is rethrown unchecked with the cause kept, naming the
         // generic type rather than the raw class.
         throw new RuntimeException(messages[0] + this.genericType + messages[2] + messages[1], e);
      }
   }
}

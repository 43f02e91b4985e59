/*
 * Implements Gson's internal promoteNameToValue hook for a JsonReader. When ControlFlags.state is
 * 0, a JsonTreeReader handles the call itself. For any other reader, PeekState reads the pending
 * peek state, computing it first if none is pending, and three specific states are rewritten in
 * place. Any other state, or a nonzero flag, ends in an IllegalStateException that reports the
 * token, line, column and path. The message pieces come from STRINGS, built once in the static
 * initializer.
 */
package com;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;
import java.io.IOException;

final class PeekedStateConverter extends JsonReaderInternalAccess {
   private static final String[] STRINGS;

   @Override
   public void promoteNameToValue(JsonReader in) throws IOException {
      int flag = ControlFlags.state;
      if(flag == 0) {
         if(in instanceof JsonTreeReader) {
            ((JsonTreeReader) in).promoteNameToValue();
            return;
         }

         int peeked = PeekState.peeked(in);
         // 0 means nothing has been peeked yet, so doPeek computes the state before it is tested.
         if(peeked == 0) {
            peeked = PeekState.doPeek(in);
         }

         // peeked states 13, 12 and 14 are replaced by 9, 8 and 10
         if(peeked == 13) {
            PeekState.setPeeked(in, 9);
            return;
         }

         if(peeked == 12) {
            PeekState.setPeeked(in, 8);
            return;
         }

         if(peeked == 14) {
            PeekState.setPeeked(in, 10);
            return;
         }
      }

      // The message joins STRINGS[1], the current token, STRINGS[2], the line, STRINGS[0], the
      // column, STRINGS[3] and the JSON path, so the array order differs from the order of use.
      throw new IllegalStateException(STRINGS[1] + in.peek() + " " + STRINGS[2] + PeekState.lineNumber(in) + STRINGS[0] + PeekState.columnNumber(in) + STRINGS[3] + in.getPath());
   }

   // decodes the XOR-encoded message strings
   static {
      String[] strings = new String[4];
      char[] chars;
      int index;
      int key;

      chars = "".toCharArray();
      index = 0;
      // A plain while loop already handles an empty array. Each character is XORed with the key
      // for index % 5, so index 6 takes case 1, key 99, and the five keys repeat.
      while(index < chars.length) {
         switch(index % 5) {
         case 0:
            key = 93;
            break;
         case 1:
            key = 99;
            break;
         case 2:
            key = 106;
            break;
         case 3:
            key = 67;
            break;
         default:
            key = 75;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      }
      strings[0] = new String(chars).intern();

      chars = "".toCharArray();
      index = 0;
      while(index < chars.length) {
         switch(index % 5) {
         case 0:
            key = 93;
            break;
         case 1:
            key = 99;
            break;
         case 2:
            key = 106;
            break;
         case 3:
            key = 67;
            break;
         default:
            key = 75;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      }
      strings[1] = new String(chars).intern();

      chars = "".toCharArray();
      index = 0;
      while(index < chars.length) {
         switch(index % 5) {
         case 0:
            key = 93;
            break;
         case 1:
            key = 99;
            break;
         case 2:
            key = 106;
            break;
         case 3:
            key = 67;
            break;
         default:
            key = 75;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      }
      strings[2] = new String(chars).intern();

      chars = "".toCharArray();
      index = 0;
      while(index < chars.length) {
         switch(index % 5) {
         case 0:
            key = 93;
            break;
         case 1:
            key = 99;
            break;
         case 2:
            key = 106;
            break;
         case 3:
            key = 67;
            break;
         default:
            key = 75;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      }
      strings[3] = new String(chars).intern();

      STRINGS = strings;
   }
}

package com;

import java.io.IOException;

final class PeekedStateConverter extends dad {
   private static final String[] STRINGS;

   @Override
   public void da(dbe in) throws IOException {
      int flag = dde.dl;
      if(flag == 0) {
         if(in instanceof dce) {
            ((dce) in).df_3();
            return;
         }

         int peeked = dbe.da(in);
         if(peeked == 0) {
            peeked = dbe.db(in);
         }

         // peeked states 13, 12 and 14 are replaced by 9, 8 and 10
         if(peeked == 13) {
            dbe.da(in, 9);
            return;
         }

         if(peeked == 12) {
            dbe.da(in, 8);
            return;
         }

         if(peeked == 14) {
            dbe.da(in, 10);
            return;
         }
      }

      throw new IllegalStateException(STRINGS[1] + in.dg() + " " + STRINGS[2] + dbe.dc(in) + STRINGS[0] + dbe.dd(in) + STRINGS[3] + in.dz());
   }

   // decodes the XOR-encoded message strings
   static {
      String[] strings = new String[4];
      char[] chars;
      int index;
      int key;

      chars = "".toCharArray();
      index = 0;
      do {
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
      } while(index < chars.length);
      strings[0] = new String(chars).intern();

      chars = "".toCharArray();
      index = 0;
      do {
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
      } while(index < chars.length);
      strings[1] = new String(chars).intern();

      chars = "".toCharArray();
      index = 0;
      do {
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
      } while(index < chars.length);
      strings[2] = new String(chars).intern();

      chars = "".toCharArray();
      index = 0;
      do {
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
      } while(index < chars.length);
      strings[3] = new String(chars).intern();

      STRINGS = strings;
   }
}

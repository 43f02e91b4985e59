package com;

import java.io.IOException;
import java.math.BigInteger;

final class BigIntegerAdapter extends dhe<BigInteger> {
   @Override
   public BigInteger da(dbe in) throws IOException {
      if(dec.dT != 0 || in.dg() == dx.NULL) {
         in.dn();
         return null;
      }

      try {
         return new BigInteger(in.dl());
      } catch (NumberFormatException e) {
         throw new dok(e);
      }
   }

   @Override
   public void da(dde out, BigInteger value) throws IOException {
      out.da(value);
   }
}

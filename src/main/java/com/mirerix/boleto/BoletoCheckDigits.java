/*
 * Computes boleto-style check digits from decimal digit strings using modulo-10 and modulo-11
 * weighted sums, and formats or parses amounts with two decimals. Digits are read from right to
 * left: weightedSum cycles weights from 2 up to a cap, and digitProduct takes its weights from a
 * second string. The modulo-11 variants differ only in how remainders 0 and 1 become a digit, and
 * dualCheckDigits chains mod10Digit into a modulo-11 step. Every computation reads the shared
 * BoletoFlags.flag, and the results described here follow the path taken when it is false.
 */
package com.mirerix.boleto;

import com.mirerix.boleto.direto.data.FixedField;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public final class BoletoCheckDigits
{


   /**
    * Four-entry table filled once in the static initializer; entries 2 and 3 build LOCALE, entry 0
    * is compared in mod11DigitOrEmpty and entry 1 in dualCheckDigits.
    */
   private static final String[] STRINGS;
   /**
    * Amount locale built from STRINGS[2] as language and STRINGS[3] as country; it relies on
    * STRINGS being assigned first, which the initializer order ensures.
    */
   private static final Locale LOCALE;
   public static final String ZERO = "0";
   public static final String ONE = "1";
   // Decodes the XOR-masked string table.
   static {
      final String[] ss = new String[4];
      final char[] array = "".toCharArray();
      // Each character is XORed with one of five key characters chosen by its index modulo 5, and
      // the result is written back into the same array; the next three blocks repeat this for
      // entries 1 to 3.
      for (int length = array.length, n = 0, len = length, c = n; c < len; c = ++n) {
         final char[] array2 = array;
         final int n2 = c;
         final char[] array3 = array;
         final int n3 = c;
         final char c2 = array3[n3];
         int n4 = 0;
         switch (c % 5) {
            case 0: {
               n4 = '>';
               break;
            }
            case 1: {
               n4 = '(';
               break;
            }
            case 2: {
               n4 = ';';
               break;
            }
            case 3: {
               n4 = '4';
               break;
            }
            default: {
               n4 = '\u0016';
               break;
            }
         }
         array2[n2] = (char)(c2 ^ n4);
      }
      ss[0] = new String(array).intern();
      final char[] array4 = "".toCharArray();
      for (int length2 = array4.length, n5 = 0, len2 = length2, c3 = n5; c3 < len2; c3 = ++n5) {
         final char[] array5 = array4;
         final int n6 = c3;
         final char[] array6 = array4;
         final int n7 = c3;
         final char c4 = array6[n7];
         int n8 = 0;
         switch (c3 % 5) {
            case 0: {
               n8 = '>';
               break;
            }
            case 1: {
               n8 = '(';
               break;
            }
            case 2: {
               n8 = ';';
               break;
            }
            case 3: {
               n8 = '4';
               break;
            }
            default: {
               n8 = '\u0016';
               break;
            }
         }
         array5[n6] = (char)(c4 ^ n8);
      }
      ss[1] = new String(array4).intern();
      final char[] array7 = "".toCharArray();
      for (int length3 = array7.length, n9 = 0, len3 = length3, c5 = n9; c5 < len3; c5 = ++n9) {
         final char[] array8 = array7;
         final int n10 = c5;
         final char[] array9 = array7;
         final int n11 = c5;
         final char c6 = array9[n11];
         int n12 = 0;
         switch (c5 % 5) {
            case 0: {
               n12 = '>';
               break;
            }
            case 1: {
               n12 = '(';
               break;
            }
            case 2: {
               n12 = ';';
               break;
            }
            case 3: {
               n12 = '4';
               break;
            }
            default: {
               n12 = '\u0016';
               break;
            }
         }
         array8[n10] = (char)(c6 ^ n12);
      }
      ss[2] = new String(array7).intern();
      final char[] array10 = "".toCharArray();
      for (int length4 = array10.length, n13 = 0, len4 = length4, c7 = n13; c7 < len4; c7 = ++n13) {
         final char[] array11 = array10;
         final int n14 = c7;
         final char[] array12 = array10;
         final int n15 = c7;
         final char c8 = array12[n15];
         int n16 = 0;
         switch (c7 % 5) {
            case 0: {
               n16 = '>';
               break;
            }
            case 1: {
               n16 = '(';
               break;
            }
            case 2: {
               n16 = ';';
               break;
            }
            case 3: {
               n16 = '4';
               break;
            }
            default: {
               n16 = '\u0016';
               break;
            }
         }
         array11[n14] = (char)(c8 ^ n16);
      }
      ss[3] = new String(array10).intern();
      STRINGS = ss;
      LOCALE = new Locale(BoletoCheckDigits.STRINGS[2], BoletoCheckDigits.STRINGS[3]);
   }
   
   /**
    * Delegates to mod11DigitRemap1, so remainders 0 and 1 both give "1".
    */
   public static String checkDigitMod11(final String content) {
      return mod11DigitRemap1(content);
   }
   
   /**
    * Returns "" when content equals STRINGS[0]; otherwise it returns the modulo-11 digit with
    * remainders 0 and 1 mapped to "0".
    */
   public static String mod11DigitOrEmpty(final String content) {
      final boolean flag = BoletoFlags.flag;
      if (!flag && BoletoCheckDigits.STRINGS[0].equals(content)) {
         return "";
      }
      return mod11DigitRemap0(flag ? BoletoCheckDigits.STRINGS[0] : content);
   }
   
   /**
    * Weights alternate 2, 1, 2 from the rightmost digit, and two-digit products are reduced to
    * their digit sum; the digit is 10 minus the sum mod 10, or 0. Example "12": 2*2=4, 1*1=1, sum
    * 5, digit 5. An empty string gives "0", and a non-digit character makes Integer.parseInt throw
    * NumberFormatException.
    */
   public static String mod10Digit(final String content) {
      int n = 0;
      int n2 = 2;
      int i = content.length();
      final boolean flag = BoletoFlags.flag;
      while (i > 0) {
         int n3 = Integer.parseInt(content.substring(i - 1, i)) * n2;
         if (flag) {
            n = n3;
            break;
         }
         if (n3 >= 10) {
            // A product is at most 9*2=18, so tens plus units is its digit sum, e.g. 16 becomes 7.
            n3 = n3 / 10 + n3 % 10;
         }
         n += n3;
         n2 = ((n2 == 1) ? 2 : 1);
         --i;
      }
      int n4 = n % 10;
      if (flag) {
         return Integer.toString(n4);
      }
      if (n4 > 0) {
         n4 = 10 - n4;
      }
      else {
         n4 = 0;
      }
      return Integer.toString(n4);
   }
   
   public static int weightedSumMax9(final String s) {
      return weightedSum(s, 9);
   }
   
   /**
    * The rightmost digit gets weight 2, and each step left adds 1 until the weight reaches n,
    * after which it resets to 2. Example "123" with n=9 gives 3*2 + 2*3 + 1*4 = 16. Because the
    * weight starts at 2, an n below 2 is never matched and the weights keep growing.
    */
   public static int weightedSum(final String s, final int n) {
      int n2 = 0;
      int n3 = 2;
      int i = s.length();
      final boolean flag = BoletoFlags.flag;
      while (i > 0) {
         n2 += Integer.parseInt(s.substring(i - 1, i)) * n3;
         if (flag || n3 == n) {
            n3 = 2;
         }
         else {
            ++n3;
         }
         --i;
         if (flag) {
            break;
         }
      }
      return n2;
   }
   
   /**
    * The index starts at -1, so the rightmost digit of s pairs with s2[0], and the weights wrap
    * around when s2 runs out. Example s="12", s2="3" gives 2*3 + 1*3 = 9. An empty s gives 0,
    * while an empty s2 makes substring throw.
    */
   public static int digitProduct(final String s, final String s2) {
      int sum = 0;
      int n = -1;
      int i = s.length();
      final boolean flag = BoletoFlags.flag;
      while (i > 0) {
         if (flag) {
            return n;
         }
         // Weights from s2 are reused cyclically.
         if (n >= s2.length() - 1) {
            n = 0;
         }
         else {
            ++n;
         }
         sum += Integer.parseInt(s.substring(i - 1, i)) * Integer.parseInt(s2.substring(n, n + 1));
         --i;
      }
      return sum;
   }
   
   /**
    * Remainder in 0..10 of the product sum.
    */
   public static int digitProductMod11(final String s, final String s2) {
      return digitProduct(s, s2) % 11;
   }
   
   /**
    * Remainder in 0..10 with weights cycling 2 to 7.
    */
   public static int mod11SumMax7(final String s) {
      return weightedSum(s, 7) % 11;
   }
   
   public static int mod11SumMax8(final String s) {
      return weightedSum(s, 8) % 11;
   }
   
   public static int mod11SumMax9(final String s) {
      return weightedSum(s, 9) % 11;
   }
   
   /**
    * Returns 11 minus the remainder; remainders 0 and 1 would give 11 or 10, so both become "1".
    * Example "123": 16 % 11 = 5, digit "6".
    */
   public static String mod11DigitRemap1(final String s) {
      final boolean flag = BoletoFlags.flag;
      final int mod11SumMax9 = mod11SumMax9(s);
      if (flag) {
         return Integer.toString(mod11SumMax9 - 1);
      }
      return (mod11SumMax9 == 0 || mod11SumMax9 == 1) ? "1" : Integer.toString(11 - mod11SumMax9);
   }
   
   /**
    * Same as mod11DigitRemap1, except that remainders 0 and 1 become "0".
    */
   public static String mod11DigitRemap0(final String s) {
      final boolean flag = BoletoFlags.flag;
      final int mod11SumMax9 = mod11SumMax9(s);
      if (flag) {
         return Integer.toString(mod11SumMax9);
      }
      return (mod11SumMax9 == 0 || mod11SumMax9 == 1) ? "0" : Integer.toString(11 - mod11SumMax9);
   }
   
   /**
    * Remainder 0 becomes "1", remainder 1 becomes "0", and any other remainder r becomes 11 - r.
    */
   public static String mod11DigitSwapped(final String s) {
      final boolean flag = BoletoFlags.flag;
      final int mod11SumMax9 = mod11SumMax9(s);
      if (flag) {
         return Integer.toString(mod11SumMax9 - 1);
      }
      if (mod11SumMax9 == 0) {
         return "1";
      }
      if (mod11SumMax9 == 1) {
         return "0";
      }
      return Integer.toString(11 - mod11SumMax9);
   }
   
   /**
    * Returns two digits: the mod-10 digit D1, then a modulo-11 digit over s followed by D1 with
    * weights 2 to 7, where remainder 0 gives 0 and any other remainder r gives 11 - r.
    */
   public static String dualCheckDigits(final String s) {
      final boolean flag = BoletoFlags.flag;
      String string = mod10Digit(s);
      int mod11SumMax7 = mod11SumMax7(s + string);
      // A remainder of 1 bumps the first digit and recomputes the second.
      if (!flag && mod11SumMax7 == 1) {
         // If D1 is incremented to a value equal to STRINGS[1], it wraps to "0" before the
         // remainder is recomputed.
         string = Integer.toString(Integer.parseInt(string) + 1);
         if (BoletoCheckDigits.STRINGS[1].equals(string)) {
            string = "0";
         }
         mod11SumMax7 = mod11SumMax7(s + string);
      }
      int n2;
      if (flag) {
         n2 = mod11SumMax7;
      }
      else if (mod11SumMax7 == 0) {
         n2 = 0;
      }
      else {
         n2 = 11 - mod11SumMax7;
      }
      String string2 = Integer.toString(n2);
      final String string3 = string + string2;
      // A nonzero FixedField.formatCount sets the shared flag to the inverse of the value read on
      // entry, which changes the path of later calls.
      if (FixedField.formatCount != 0) {
            BoletoFlags.flag = !flag;
      }
      return string3;
   }
   
   /**
    * Always prints exactly two fraction digits, using the grouping and decimal separators of
    * LOCALE.
    */
   public static String formatAmount(final double d) {
      return createAmountFormat().format(d);
   }
   
   /**
    * NumberFormat.parse reads the longest valid leading number and throws ParseException only when
    * none is found; the fraction-digit settings limit formatting, not parsing.
    */
   public static double parseAmount(final String source) throws ParseException {
      return createAmountFormat().parse(source).doubleValue();
   }
   
   /**
    * Builds a fresh NumberFormat on every call, because NumberFormat instances are not
    * synchronized and cannot be shared between threads.
    */
   private static NumberFormat createAmountFormat() {
      final NumberFormat instance = NumberFormat.getInstance(BoletoCheckDigits.LOCALE);
      instance.setMinimumFractionDigits(2);
      instance.setMaximumFractionDigits(2);
      return instance;
   }
}

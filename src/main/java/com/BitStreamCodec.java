/*
 * Decodes a bit stream of row codes into packed one-bit-per-pixel rows, each row described by its
 * colour change positions relative to the row before it. decodeStream reads a width, a row limit
 * and an inversion flag from the options, then encodeAll loops over rows. For each row, buildTable
 * reads mode codes through readBit and turns them into running change positions with addRange. It
 * measures against the previous row, held in bounds, through lowerBound and upperBound, and
 * decodes run lengths with prefix-code trees that loadTable builds into static fields. encodeRuns
 * then writes the row as bits through writeBits and flushBits, and the decoded row becomes the
 * reference for the next.
 */
package com;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;

public class BitStreamCodec {
  /**
   * Index into bounds where the search for the next reference change resumes; reset for each row
   * and only moves forward within it.
   */
  private int boundIndex;
  private int bitCount = 8;
  private int lastValue;

  /**
   * Selects which run colour encodeRuns writes as one bits; with 0, colour-0 runs become ones.
   */
  private int parity = 0;

  static CodeBranch blackCodes;
  static CodeBranch whiteCodes;
  private int boundCount;
  private int blockIndex;
  private byte currentByte;
  /**
   * Running change positions of the row being decoded: entry 0 is 0 and each later entry ends a
   * run, with colours alternating from colour 0.
   */
  private int[] cumulative;
  private int cumulativeCount;
  /**
   * Change positions of the previous row, padded with entries equal to the row end.
   */
  private int[] bounds;
  private ByteBuffer input;
  private int inputPos = 0;
  private ByteArrayOutputStream output;
  /**
   * Partly filled output byte: bits from the top down to freeBits are used, bits below are kept
   * zero, and only the low eight bits are written.
   */
  private int pendingBits;
  /**
   * Unused low bits left in pendingBits; 8 when it is empty.
   */
  private int freeBits = 8;

  private static final String[] STRINGS;

  /**
   * Builds the two prefix-code trees from the resource named by STRINGS[18]; a header line starts
   * a new tree in blackCodes or whiteCodes, and later code lines go into that tree.
   */
  private void loadTable() throws IOException {
    InputStream is = getClass().getResourceAsStream(STRINGS[18]);
    BufferedReader in = new BufferedReader(new InputStreamReader(is));
    String line;
    CodeBranch root = null;
    while ((line = in.readLine()) != null) {
      if (line.startsWith(STRINGS[17])) {
        root = blackCodes = new CodeBranch(this);
      }
      else if (line.startsWith(STRINGS[19])) root = whiteCodes = new CodeBranch(this);
      else if (line.startsWith("")) ;
      else if (line.length() > 0) {
        int i = 0;
        // The first character is the first code bit; a line such as 01 5 descends to the zero
        // child and puts a leaf with value 5 in its one slot.
        char colour = line.charAt(i++);
        CodeBranch node = root;
        // each character selects the branch taken for the one before it; a space ends the code
        while (true) {
          char b = line.charAt(i++);
          if (b == ' ') break;
          if (colour == '0') {
            if (node.zero == null) node.zero = new CodeBranch(this);
            if (node.zero instanceof CodeLeaf) {
              // A code that runs through an existing leaf has another code as its prefix.
              throw new DecodeException(STRINGS[16] + line + STRINGS[15] + (i - 1));
            }
            node = (CodeBranch) node.zero;
          }
          else {
            if (node.one == null) node.one = new CodeBranch(this);
            if (node.one instanceof CodeLeaf) {
              throw new DecodeException(STRINGS[16] + line + STRINGS[15] + (i - 1));
            }
            node = (CodeBranch) node.one;
          }
          colour = b;
        }
        int value = Integer.parseInt(line.substring(i));
        if (colour == '0') {
          // A filled slot means the same code appears twice.
          if (node.zero != null) throw new DecodeException(STRINGS[14] + line + STRINGS[20]);
          node.zero = new CodeLeaf(this, value);
        }
        else {
          if (node.one != null) throw new DecodeException(STRINGS[14] + line + STRINGS[20]);
          node.one = new CodeLeaf(this, value);
        }
      }
    }
  }

  private BitStreamCodec(ByteBuffer input) throws IOException {
    // The trees are static and shared, so they are built under the class lock while blackCodes is
    // still null.
    synchronized (BitStreamCodec.class) { if (blackCodes == null) loadTable(); }
    this.input = input;
    this.bitCount = 0;
    // The absolute get reads index 0 whatever the buffer position; bitCount 0 lets readBit use
    // this byte before fetching index 1.
    currentByte = input.get(0);
    inputPos++;
  }

  private void flipParity() {
    parity = 1 - parity;
  }

  private boolean readBit() {
    if (bitCount == 8) {
      //next byte
      bitCount = 0;
      try {
        currentByte = input.get(inputPos++);
      } catch (RuntimeException e) {
        System.out.println(STRINGS[10] + inputPos + STRINGS[0] + input.limit());
        throw e;
      }
    }
    bitCount++;
    // Bits are taken most significant first; the shift moves the next bit to the top.
    boolean r = (currentByte & 0x80) != 0;
    currentByte <<= 1;
    return r;
  }

  private int decodeSymbol(CodeNode n) throws DecodeException {
    while (!(n instanceof CodeLeaf)) {
      // A 1 bit takes the one child and a 0 bit the zero child; reaching null means the bits match
      // no code.
      if (readBit()) n = ((CodeBranch) n).one;
      else n = ((CodeBranch) n).zero;
      if (n == null) {
        System.out.println(STRINGS[9]);
        throw new DecodeException(STRINGS[8]);
      }
    }
    return ((CodeLeaf) n).index;
  }

  private int decodeValue(CodeNode n) throws DecodeException {
    int tmp = decodeSymbol(n);
    int result = tmp;
    // symbols of 64 and above are followed by a further symbol
    while (tmp >= 64) {
      // Example: symbols 128 then 5 give 133, stopping at the first symbol below 64.
      tmp = decodeSymbol(n);
      result += tmp;
    }
    return result;
  }

  /**
   * Appends a run of count in colour value, or merges it into the last run when the colour
   * repeats, so entries alternate colour. Example from [0] with lastValue 1: addRange(0,5) gives
   * [0,5], addRange(0,3) gives [0,8], addRange(1,2) gives [0,8,10]. A zero count in a new colour
   * adds an empty run.
   */
  private void addRange(int value, int count) {
    if (lastValue == value) cumulative[cumulativeCount - 1] += count;
    else {
      if (cumulativeCount == cumulative.length) {
        int[] tmp = new int[cumulative.length * 2];
        System.arraycopy(cumulative, 0, tmp, 0, cumulative.length);
        cumulative = tmp;
      }
      cumulative[cumulativeCount] = cumulative[cumulativeCount - 1] + count;
      cumulativeCount++;
      lastValue = value;
    }
  }

  /**
   * Returns the distance from the current position to the first previous-row change right of it at
   * an odd index for colour 0 or an even index for colour 1. At the row start n is -1, so a change
   * at 0 still counts. Example: bounds [0,10,20,...] at the start with colour 0 gives 10.
   */
  private int lowerBound(int x) {
    int n = cumulativeCount == 1 ? -1 : cumulative[cumulativeCount - 1];
    while (bounds[boundIndex] <= n) boundIndex++;
    int p = boundIndex;
    if (((p & 1) == 0) == (x == 0)) p++;
    return bounds[p] - cumulative[cumulativeCount - 1];
  }

  /**
   * Same search as lowerBound but returns the distance to the entry after the one chosen; the
   * example above gives 20.
   */
  private int upperBound(int z) {
    int n = cumulativeCount == 1 ? -1 : cumulative[cumulativeCount - 1];
    while (bounds[boundIndex] <= n) boundIndex++;
    int p = boundIndex;
    if (((p & 1) == 0) == (z == 0)) p++;
    return bounds[p + 1] - cumulative[cumulativeCount - 1];
  }

  private void writeBits(int count) {
    int tmp;
    // Mask of the free low bits; ORing it sets them to one so the run starts inside the current
    // byte.
    tmp = 0xff >> 8 - freeBits;
    pendingBits = pendingBits | (byte) tmp;
    // Each filled byte is written and later full bytes start as all ones; the final AND clears
    // bits not yet reached. Example: from an empty byte, 3 bits leave freeBits 5 with the top
    // three bits set.
    for (freeBits -= count; freeBits <= 0; freeBits += 8) {
      output.write(pendingBits);
      pendingBits = 0xff;
    }
    pendingBits &= 0xff << freeBits;
  }

  /**
   * Writes count zero bits; no masking is needed because bits below freeBits are already zero.
   */
  private void flushBits(int count) {
    for (freeBits -= count; freeBits <= 0; freeBits += 8) {
      output.write(pendingBits);
      pendingBits = 0;
    }
  }

  /**
   * Entry v ends run v, so odd v are colour-0 runs; a run is written as zeros when the low bit of
   * v equals parity and as ones otherwise.
   */
  private void encodeRuns(int limit, int q) {
    for (int v = 1; v < boundCount; v++) {
      int n = bounds[v] - bounds[v - 1];
      if (n > 0) {
        if ((v & 1) == parity)
          flushBits(n);
        else
          writeBits(n);
      }
    }
    // freeBits % 8 is 0 for an empty byte, otherwise the number of zero bits that complete it.
    flushBits(freeBits % 8); // flush BYTE aligned
  }

  /**
   * Decodes one row of width w into cumulative, pads it and makes it the reference row for the
   * next call; returns the last position reached, which is 0 when a stop code comes before any
   * run.
   */
  private int buildTable(int w) throws DecodeException {
    int mode = 2;
    int colour = 0;
    int lastPos = 0;
    cumulative = new int[500];
    cumulativeCount = 0;
    // lastValue 1 makes the first colour-0 run append instead of merging into entry 0.
    lastValue = 1;
    boundIndex = 0;
    cumulative[cumulativeCount++] = 0;
    decode:
    while (cumulative[cumulativeCount - 1] < w) {
      if (mode == 3) {
        int n = 0;
        while (!readBit()) n++;
        // Each 0 before the ending 1 adds one colour-0 unit, and with under five zeros that 1 adds
        // one colour-1 unit, so 001 adds two and one. Six to ten zeros add n - 6 colour-0 units,
        // then the next bit sets the colour and mode 2 resumes.
        if (n <= 5) {
          addRange(0, n);
          if (n < 5) addRange(1, 1);
        }
        else {
          if (n > 10) break decode;
          if (n > 6) addRange(0, n - 6);
          colour = readBit() ? 1 : 0;
          mode = 2;
        }
      }
      else if (mode == 2) {
        // the number of leading zero bits selects the code
        int n = 0;
        while (!readBit()) n++;
        // Two runs follow, each length decoded from the tree for the current colour, with the
        // colour alternating.
        if (n == 2) {
          for (int k = 0; k < 2; k++) {
            if (colour == 0) {
              addRange(0, decodeValue(whiteCodes));
              colour = 1;
            }
            else {
              addRange(1, decodeValue(blackCodes));
              colour = 0;
            }
          }
        }
        else if (n == 3) {
          // Extends the current colour to the entry after the matched reference change, leaving
          // the colour unchanged.
          int b = upperBound(colour);
          if (colour == 0) addRange(0, b);
          else addRange(1, b);
        }
        else if (n == 6) {
          // three further bits are read and not used
          readBit();
          readBit();
          readBit();
          mode = 3;
        }
        else if (n == 0) {
          // The run ends exactly at the matched reference change, then the colour switches.
          int b = lowerBound(colour);
          if (colour == 0) {
            addRange(0, b);
            colour = 1;
          }
          else {
            addRange(1, b);
            colour = 0;
          }
        }
        else {
          // Eleven zeros end the row; 1, 4 or 5 zeros shift the matched change by 1, 2 or 3, in
          // the direction given by the next bit. Example: a 1 bit after 4 zeros with lowerBound 10
          // gives 12.
          if (n == 11) break decode;
          int sign = readBit() ? 1 : -1;
          int offset;
          if (n == 1) offset = sign;
          else if (n == 4) offset = sign * 2;
          else if (n == 5) offset = sign * 3;
          else throw new DecodeException(STRINGS[6] + n + STRINGS[7] + inputPos + STRINGS[4] + blockIndex + STRINGS[5] + cumulativeCount);
          int b = offset + lowerBound(colour);
          if (colour == 0) {
            addRange(0, b);
            colour = 1;
          }
          else {
            addRange(1, b);
            colour = 0;
          }
        }
      }
      if (cumulative[cumulativeCount - 1] > w) {
        throw new DecodeException(STRINGS[2] + inputPos + STRINGS[1] + cumulative[cumulativeCount - 1] + STRINGS[0] + w + STRINGS[3] + lastPos + "");
      }
      lastPos = cumulative[cumulativeCount - 1];
    }
    // Pads with entries at the row end for the next row's searches to land on.
    addRange(0, 0);
    addRange(1, 0);
    addRange(0, 0);
    bounds = cumulative;
    boundCount = cumulativeCount;
    return cumulative[cumulativeCount - 1];
  }

  private ByteBuffer encodeAll(int width, int differenceRows) throws DecodeException {
    System.currentTimeMillis();
    output = new ByteArrayOutputStream();
    // The first reference row is a single colour-0 run across the whole width.
    bounds = new int[3];
    bounds[0] = 0;
    bounds[2] = width;
    bounds[1] = width;
    boundCount = 3;
    blockIndex = 0;
    // A negative row count means decoding continues until buildTable returns 0.
    while (differenceRows < 0 || blockIndex < differenceRows) {
      int n2 = buildTable(width);
      if (n2 == 0) break;
      encodeRuns(width, blockIndex);
      blockIndex++;
    }
    return ByteBuffer.wrap(output.toByteArray());

  }

  protected static ByteBuffer decodeStream(DecodeOptions params, ByteBuffer input, DecodeOptions root) throws IOException {
    BitStreamCodec cd = new BitStreamCodec(input);
    int width = 1728;
    int differenceRows = -1;
    DecodeOptions cfg = root.child(STRINGS[12]);
    if (cfg != null) width = cfg.intValue();
    cfg = params.child(STRINGS[13]);
    if (cfg != null) differenceRows = cfg.intValue();
    cfg = root.child(STRINGS[11]);
    // When the flag is true, the colours written as ones and zeros are swapped.
    if (cfg != null && cfg.booleanValue()) cd.flipParity();
    return cd.encodeAll(width, differenceRows);
  }

  // the literals are stored XOR-masked and unmasked once at class load
  static {
    String[] masked = {
        "", "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", ""
    };
    String[] ss = new String[masked.length];
    for (int k = 0; k < masked.length; k++) {
      ss[k] = unmask(masked[k]);
    }
    STRINGS = ss;
  }

  /**
   * XORs each character with one of five constants chosen by its position modulo 5, then interns
   * the result.
   */
  private static String unmask(String s) {
    char[] cs = s.toCharArray();
    for (int i = 0; i < cs.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 6;
          break;
        case 1:
          key = 17;
          break;
        case 2:
          key = 123;
          break;
        case 3:
          key = 5;
          break;
        default:
          key = 64;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }
}

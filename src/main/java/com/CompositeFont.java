/*
 * A font made of child fonts. The constructor reads the array stored in the dictionary under label
 * and builds one PdfFont per entry. Every glyph request is handed to the first child.
 */
package com;

import java.io.IOException;

public class CompositeFont extends PdfFont {
  static private final String label = unmask("");
  PdfFont[] children;

  // Reverses the XOR masking applied to the string constant
  private static String unmask(String masked) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 39;
          break;
        case 1:
          key = 34;
          break;
        case 2:
          key = 78;
          break;
        case 3:
          key = 36;
          break;
        default:
          key = 116;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * Only child 0 is used, so an empty array makes this throw ArrayIndexOutOfBoundsException.
   */
  @Override
  protected Glyph getGlyph(char c, String name) { return getChild(0).getGlyph(c, name);}
  public CompositeFont(String name, PdfObject dict, FontSource fontSource) throws IOException {
    super(name, fontSource);
    PdfObject[] list = dict.get(label).toArray();
    children = new PdfFont[list.length];
    // Each child is created with a null font source.
    for (int i = 0; i<list.length; i++)
      children[i] = PdfFont.create(list[i],null);
  }
  public PdfFont getChild(int i) {return children[i];}
}

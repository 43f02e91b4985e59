/*
 * Maps an integer boleto layout type to its dimensions and PDF page size, and offers predicates
 * that group the types. Each instance holds one type, fixed at construction, and every method only
 * compares that value against the constants. A value outside 1 to 10 makes every predicate false,
 * both sizes 0, and the page size portrait A4.
 */
package com.mirerix.boleto.pdf;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

/**
 *         Classe que contém os diversos layouts de boleto conhecidos atualmente.
 */
public class BoletoLayout {

  public final static int TYPE_1 = 1;
  public final static int TYPE_2 = 2;
  public final static int TYPE_3 = 3;
  public final static int TYPE_4 = 4;
  public final static int TYPE_5 = 5;
  public final static int TYPE_6 = 6;
  public final static int TYPE_7 = 7;
  public final static int TYPE_8 = 8;
  public final static int TYPE_9 = 9;
  public final static int TYPE_10 = 10;

  /**
   * Never validated, so an out-of-range value is kept as given.
   */
  private int layoutType;

  /**
   * Define o tipo do layout.
   * 
   * @param layoutType
   *          um dos valores de TYPE_1 a TYPE_10
   */
  public BoletoLayout(int layoutType) {
    this.layoutType = layoutType;
  }

  public boolean isType7Or10() {
    return layoutType == TYPE_7 || layoutType == TYPE_10;
  }

  public boolean isType8() {
    return layoutType == TYPE_8;
  }

  public boolean isType3() {
    return layoutType == TYPE_3;
  }

  public boolean isType5() {
    return layoutType == TYPE_5;
  }

  public boolean isType4Or9() {
    return isType4() || isType9();
  }

  public boolean isType4() {
    return (layoutType == TYPE_4);
  }

  public boolean isType2Or10() {
    return layoutType == TYPE_2 || layoutType == TYPE_10;
  }

  public boolean isType9() {
    return layoutType == TYPE_9;
  }

  public boolean isType6() {
    return layoutType == TYPE_6;
  }

  /**
   * Covers types 1, 2, 4, 7, 8, 9 and 10; type 10 is reached through two of the helpers, which
   * does not change the result of the OR.
   */
  public boolean isType1Or2Or4Or7Or8Or9Or10() {
    return isType1Or2Or8Or10() || isType7Or10() || isType4Or9();
  }

  public boolean isType1Or2Or8Or10() {
    return isType1() || isType2Or10() || isType8();
  }

  public boolean isType1() {
    return layoutType == TYPE_1;
  }

  /**
   * Lists the other seven types explicitly rather than negating isType4Or5Or9, so for an unknown
   * type both methods return false.
   */
  public boolean isNotType4Or5Or9() {
    return isType6() || isType3() || isType7Or10() || isType1() || isType2Or10() || isType8();
  }

  public boolean isType4Or5Or9() {
    return isType5() || isType4Or9();
  }

  /**
   * Largura do boleto para o layout; 0 para um tipo desconhecido.
   */
  public float getWidth() {
    // Types 4, 9 and 5 are square (260 and 252); the rest are 264 tall and either 388 wide or 506
    // wide for types 2 and 10.
    switch (layoutType) {
    case TYPE_1:
      return 388;
    case TYPE_2:
      return 506;
    case TYPE_3:
      return 388;
    case TYPE_4:
      return 260;
    case TYPE_5:
      return 252;
    case TYPE_6:
      return 388;
    case TYPE_7:
      return 388;
    case TYPE_8:
      return 388;
    case TYPE_9:
      return 260;
    case TYPE_10:
      return 506;
    }
    return 0;
  }

  /**
   * Altura do boleto para o layout; 0 para um tipo desconhecido.
   */
  public float getHeight() {
    switch (layoutType) {
    case TYPE_1:
      return 264;
    case TYPE_2:
      return 264;
    case TYPE_3:
      return 264;
    case TYPE_4:
      return 260;
    case TYPE_5:
      return 252;
    case TYPE_6:
      return 264;
    case TYPE_7:
      return 264;
    case TYPE_8:
      return 264;
    case TYPE_9:
      return 260;
    case TYPE_10:
      return 264;
    }
    return 0;
  }

  public Rectangle getPageSize() {
    // rotate swaps width and height, so type 5 gets landscape A4 and type 6 landscape A5.
    if (isType5()) {
      return PageSize.A4.rotate();
    } else if (isType6()) {
      return PageSize.A5.rotate();
    } else {
      return PageSize.A4;
    }
  }

}

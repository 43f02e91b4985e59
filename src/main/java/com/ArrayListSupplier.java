/*
 * Builds a new empty ArrayList on every construct call; the held ConstructorConstructor plays no
 * part in that.
 */
package com;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import java.util.ArrayList;

class ArrayListSupplier implements ObjectConstructor {
  final ConstructorConstructor source;

  ArrayListSupplier(ConstructorConstructor source) {
    this.source = source;
  }

  public Object construct() {
    return new ArrayList();
  }
}

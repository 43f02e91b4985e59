package com;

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

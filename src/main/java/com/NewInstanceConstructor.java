/*
 * Gson object constructor whose construct returns a new, empty LinkedMap on each call, so no two
 * callers share a map.
 */
package com;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

class NewInstanceConstructor implements ObjectConstructor {
  final ConstructorConstructor factory;

  NewInstanceConstructor(ConstructorConstructor factory) {
    this.factory = factory;
  }

  public Object construct() {
    return new LinkedMap<Object, Object>();
  }
}

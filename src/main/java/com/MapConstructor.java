package com;

import java.util.LinkedHashMap;

class MapConstructor implements ObjectConstructor {
	final ConstructorConstructor source;

	/* package */ MapConstructor(ConstructorConstructor source) { this.source = source; }

  /**
   * Each call returns a new map that keeps insertion order.
   */
  @Override public Object da() { return new LinkedHashMap<>(); }
}

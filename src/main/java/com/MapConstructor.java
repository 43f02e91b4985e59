/*
 * Builds objects for Gson by returning a new, empty LinkedHashMap on each call; construct does not
 * use the stored source.
 */
package com;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import java.util.LinkedHashMap;

class MapConstructor implements ObjectConstructor {
	final ConstructorConstructor source;

	/* package */ MapConstructor(ConstructorConstructor source) { this.source = source; }

  @Override public Object construct() { return new LinkedHashMap<>(); }
}

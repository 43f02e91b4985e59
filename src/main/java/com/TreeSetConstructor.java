/*
 * Supplies a new, empty TreeSet on each call, ordering elements by their natural order since no
 * comparator is given.
 */
package com;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import java.util.TreeSet;

class TreeSetConstructor implements ObjectConstructor
{
	final ConstructorConstructor constructorConstructor;

	TreeSetConstructor(ConstructorConstructor constructorConstructor)
	{
		this.constructorConstructor = constructorConstructor;
	}

	public Object construct()
	{
		return new TreeSet();
	}
}

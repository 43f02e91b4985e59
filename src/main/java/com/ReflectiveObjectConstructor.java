/*
 * Creates instances by calling a stored no-argument constructor reflectively, where Gson needs a
 * fresh object to fill. Failures inside the constructor are rethrown as RuntimeException carrying
 * the constructor's description and the underlying cause.
 */
package com;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

class ReflectiveObjectConstructor implements ObjectConstructor
{
	final Constructor constructor;
	final ConstructorConstructor constructorConstructor;
	private static final String[] strings;

	static
	{
		// decode the string constants
		String[] encoded = { "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++)
		{
			char[] cArray = encoded[n].toCharArray();
			int i = 0;
			while (i < cArray.length)
			{
				int key;
				switch (i % 5)
				{
				case 0:
					key = 109;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 108;
					break;
				case 3:
					key = 10;
					break;
				default:
					key = 124;
				}
				cArray[i] = (char) (cArray[i] ^ key);
				i++;
			}
			decoded[n] = new String(cArray).intern();
		}
		strings = decoded;
	}

	ReflectiveObjectConstructor(ConstructorConstructor constructorConstructor, Constructor constructor)
	{
		this.constructorConstructor = constructorConstructor;
		this.constructor = constructor;
	}

	public Object construct()
	{
		try
		{
			// A null argument array means no arguments, so the constructor must take no
			// parameters; otherwise newInstance throws IllegalArgumentException, which is not
			// caught here.
			return this.constructor.newInstance(null);
		}
		catch (InstantiationException e)
		{
			throw new RuntimeException(strings[0] + this.constructor + strings[1], e);
		}
		catch (InvocationTargetException e)
		{
			// The target exception, not the reflective wrapper, becomes the cause, so the stack
			// trace shows the constructor's own failure.
			throw new RuntimeException(strings[0] + this.constructor + strings[1], e.getTargetException());
		}
		catch (IllegalAccessException e)
		{
			throw new AssertionError(e);
		}
	}
}

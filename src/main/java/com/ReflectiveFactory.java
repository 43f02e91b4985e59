package com;

import com.google.gson.internal.UnsafeAllocator;
import java.lang.reflect.Method;

/** Creates instances by invoking a static method with the requested class and an int argument. */
final class ReflectiveFactory extends UnsafeAllocator {
	final Method method; final int flags;

	ReflectiveFactory(Method method, int flags) {
		this.method = method; this.flags = flags;
	}

  /**
   * The method is static, so there is no receiver; the stored flags go in as the second argument.
   */
  @Override @SuppressWarnings("unchecked")
	public <T> T newInstance(Class<T> type) throws Exception { return (T) method.invoke(null, type, flags); }
}

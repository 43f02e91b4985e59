/*
 * Maps the nine primitive classes, void included, to their wrapper classes and back, using two
 * fixed tables built once at class load. isPrimitive tests membership in the primitive table, and
 * wrap turns a primitive class into its wrapper.
 */
package com;

import com.google.gson.internal.$Gson$Preconditions;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PrimitiveTypes {
	   private static final Map<Class<?>, Class<?>> primitiveToWrapper;
	   private static final Map<Class<?>, Class<?>> wrapperToPrimitive;

	   static {
		   // registerPair fills both tables together, so each entry in one has its inverse in the
		   // other; both are then frozen as unmodifiable views.
		   HashMap toWrapper = new HashMap(16);
		   HashMap toPrimitive = new HashMap(16);
		   registerPair(toWrapper, toPrimitive, Boolean.TYPE, Boolean.class);
		   registerPair(toWrapper, toPrimitive, Byte.TYPE, Byte.class);
		   registerPair(toWrapper, toPrimitive, Character.TYPE, Character.class);
		   registerPair(toWrapper, toPrimitive, Double.TYPE, Double.class);
		   registerPair(toWrapper, toPrimitive, Float.TYPE, Float.class);
		   registerPair(toWrapper, toPrimitive, Integer.TYPE, Integer.class);
		   registerPair(toWrapper, toPrimitive, Long.TYPE, Long.class);
		   registerPair(toWrapper, toPrimitive, Short.TYPE, Short.class);
		   registerPair(toWrapper, toPrimitive, Void.TYPE, Void.class);
		   primitiveToWrapper = Collections.unmodifiableMap(toWrapper);
		   wrapperToPrimitive = Collections.unmodifiableMap(toPrimitive);
	   }

	   private static void registerPair(Map<Class<?>, Class<?>> toWrapper, Map<Class<?>, Class<?>> toPrimitive, Class<?> primitive, Class<?> wrapper) {
		   toWrapper.put(primitive, wrapper);
		   toPrimitive.put(wrapper, primitive);
	   }

	   public static boolean isPrimitive(Type type) {
		   // Only the primitive keys match: int.class gives true, while Integer.class or a
		   // parameterized type gives false.
		   return primitiveToWrapper.containsKey(type);
	   }

	   public static <T> Class<T> wrap(Class<T> type) {
		   Class wrapped = primitiveToWrapper.get($Gson$Preconditions.checkNotNull(type));

		   try {
			   Class result = wrapped;
			   // With LookupFlags.flag at zero, a class with no wrapper entry comes back
			   // unchanged, so wrap(int.class) gives Integer.class and wrap(String.class) gives
			   // String.class.
			   if(LookupFlags.flag == 0) {
				   result = result == null ? type : wrapped;
			   }
			   return result;
		   } catch(DateParseException e) {
			   throw e;
		   }
	   }
}

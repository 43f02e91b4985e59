/*
 * Creates instances by reflectively invoking a stored static method with the requested class and
 * Object.class, then casting the result unchecked.
 */
package com;

import com.google.gson.internal.UnsafeAllocator;
import java.lang.reflect.Method;

final class MethodBasedAllocator extends UnsafeAllocator {

    final Method method;

    MethodBasedAllocator(Method method) {
        this.method = method;
}

    @Override
    public <T> T newInstance(Class<T> type) throws Exception {
        return (T) method.invoke(null, type, Object.class);
    }

}

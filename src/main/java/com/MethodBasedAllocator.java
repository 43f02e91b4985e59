package com;

import java.lang.reflect.Method;

final class MethodBasedAllocator extends InstanceAllocator {

    final Method method;

    MethodBasedAllocator(Method method) {
        this.method = method;
}

    @Override
    public <T> T newInstance(Class<T> type) throws Exception {
        return (T) method.invoke(null, type, Object.class);
    }

}

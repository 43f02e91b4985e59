/*
 * A callback that returns a new instance of T for the requested reflective Type.
 */
package com;

import java.lang.reflect.Type;

public interface InstanceFactory<T> {
    T createInstance(Type type);
}

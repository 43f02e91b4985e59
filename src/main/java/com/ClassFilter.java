package com;

public interface ClassFilter {
    boolean matchesType(ReflectedField fd);

    boolean matchesClass(Class<?> cls);
}

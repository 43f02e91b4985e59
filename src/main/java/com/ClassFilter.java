package com;

public interface ClassFilter {
    boolean matchesType(dgb fd);

    boolean matchesClass(Class<?> cls);
}

/*
 * Two yes-or-no tests: one on field attributes, one on a class.
 */
package com;

public interface ClassFilter {
    boolean matchesType(FieldAttributes fd);

    boolean matchesClass(Class<?> cls);
}

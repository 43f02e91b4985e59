/*
 * Annotation type whose single member names a class.
 */
package com;

import java.lang.annotation.Annotation;

public interface ClassValueAnnotation extends Annotation {
    Class<?> value();
}

/*
 * Annotation contract whose single element returns a double value.
 */
package com;

import java.lang.annotation.Annotation;

public interface DoubleValueAnnotation extends Annotation
{
   double value();
}

/*
 * Holds a reflective Field, rejecting null at construction through Gson's precondition check,
 * which throws NullPointerException.
 */
package com;

import com.google.gson.internal.$Gson$Preconditions;
import java.lang.reflect.Field;

public final class FieldAttributes {
    private final Field field;

    public FieldAttributes(Field field) {
        $Gson$Preconditions.checkNotNull(field);
        this.field = field;
    }
}

package com;

import java.lang.reflect.Field;

public final class dgb {
    private final Field da;

    public dgb(Field field) {
        dnb.da(field);
        this.da = field;
    }
}

package com;

import com.google.gson.internal.$Gson$Preconditions;
import java.lang.reflect.Field;

public final class dgb {
    private final Field da;

    public dgb(Field field) {
        $Gson$Preconditions.checkNotNull(field);
        this.da = field;
    }
}

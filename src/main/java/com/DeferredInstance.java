package com;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import java.lang.reflect.Type;

class DeferredInstance implements ObjectConstructor {

    final TypeResolver adapter;
    final Type type;
    final ConstructorConstructor owner;

    DeferredInstance(ConstructorConstructor owner, TypeResolver adapter, Type type) {
        this.owner = owner;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public Object construct() {
        return adapter.resolve(type);
    }
}

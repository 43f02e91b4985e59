package com;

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
    public Object get() {
        return adapter.resolve(type);
    }
}

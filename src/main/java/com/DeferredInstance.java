/*
 * Adapts an InstanceFactory to Gson's ObjectConstructor, so each construct call asks the factory
 * to create an instance of the type stored at construction.
 */
package com;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import java.lang.reflect.Type;

class DeferredInstance implements ObjectConstructor {

    final InstanceFactory factory;
    final Type type;
    final ConstructorConstructor owner;

    DeferredInstance(ConstructorConstructor owner, InstanceFactory factory, Type type) {
        this.owner = owner;
        this.factory = factory;
        this.type = type;
    }

    @Override
    public Object construct() {
        // The type never changes after construction, so repeated calls all request the same type
        // from the same factory.
        return factory.createInstance(type);
    }
}

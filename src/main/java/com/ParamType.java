/*
 * Holds an immutable, serializable ParameterizedType built from an owner type, a raw type and type
 * arguments. The constructor validates the parts, then stores each in the canonical form from
 * Gson's $Gson$Types. The getters and toString only read those stored fields. Equality goes
 * through $Gson$Types, so an instance can equal another ParameterizedType implementation with the
 * same parts. The argument array is copied on the way in and on the way out, so no caller can
 * change it.
 */
package com;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;
import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

final class ParamType implements ParameterizedType, Serializable
{
    private final Type ownerType;
    private final Type rawType;
    private final Type[] typeArguments;

    private static final long serialVersionUID = 0L;
    /**
     * Placed between type arguments in toString.
     */
    private static final String separator = decode("");

    // XOR-decodes a string constant
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            // The key cycles every five characters; for example, position 3 uses key 127.
            switch (i % 5) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 127;
                    break;
                default:
                    key = 61;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    public ParamType(Type ownerType, Type rawType, Type... typeArguments) {
        // Only a Class raw type is checked: a nested class that is not static needs a non-null
        // owner, while a top-level or static nested class may have none.
        if (rawType instanceof Class) {
            Class rawClass = (Class) rawType;
            boolean isStaticOrTopLevel = Modifier.isStatic(rawClass.getModifiers()) || rawClass.getEnclosingClass() == null;
            $Gson$Preconditions.checkArgument(ownerType != null || isStaticOrTopLevel);
        }

        // A null owner stays null instead of being canonicalized.
        this.ownerType = ownerType == null ? null : $Gson$Types.canonicalize(ownerType);
        this.rawType = $Gson$Types.canonicalize(rawType);
        // The copy is taken before validation, so later writes to the caller's varargs array
        // cannot alter this instance.
        this.typeArguments = typeArguments.clone();

        // Each argument must be non-null and not primitive per PrimitiveTypes.isPrimitive, and is
        // then replaced in place by its canonical form; an empty argument list skips the loop.
        for (int i = 0; i < this.typeArguments.length; i++) {
            $Gson$Preconditions.checkNotNull(this.typeArguments[i]);
            $Gson$Preconditions.checkArgument(!PrimitiveTypes.isPrimitive(this.typeArguments[i]));
            this.typeArguments[i] = $Gson$Types.canonicalize(this.typeArguments[i]);
        }
    }

    public Type[] getActualTypeArguments() {
        return this.typeArguments.clone();
    }

    public Type getRawType() {
        return this.rawType;
    }

    public Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParameterizedType && $Gson$Types.equals(this, (ParameterizedType) other);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null owner, so top-level types hash on their arguments
        // and raw type alone.
        return Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode() ^ Objects.hashCode(this.ownerType);
    }

    @Override
    public String toString() {
        // Reserves about 30 characters per type; two arguments give 30 * 3 = 90.
        StringBuilder stringBuilder = new StringBuilder(30 * (this.typeArguments.length + 1));
        stringBuilder.append($Gson$Types.typeToString(this.rawType));
        // With no arguments, only the raw type name is printed, without angle brackets.
        if (this.typeArguments.length == 0) {
            return stringBuilder.toString();
        }

        // The first argument follows "<" directly, and each later one is preceded by the
        // separator, so n arguments get n - 1 separators.
        stringBuilder.append("<").append($Gson$Types.typeToString(this.typeArguments[0]));
        for (int i = 1; i < this.typeArguments.length; i++) {
            stringBuilder.append(separator).append($Gson$Types.typeToString(this.typeArguments[i]));
        }

        return stringBuilder.append(">").toString();
    }

}

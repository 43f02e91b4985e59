package com;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

final class ParamType implements ParameterizedType, Serializable
{
    private final Type ownerType;
    private final Type rawType;
    private final Type[] typeArguments;

    private static final long serialVersionUID = 0L;
    private static final String separator = decode("");

    // XOR-decodes a string constant
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        do {
            int key;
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
        } while (i < length);
        return new String(chars).intern();
    }

    public ParamType(Type ownerType, Type rawType, Type... typeArguments) {
        if (rawType instanceof Class) {
            Class rawClass = (Class) rawType;
            boolean isStaticOrTopLevel = Modifier.isStatic(rawClass.getModifiers()) || rawClass.getEnclosingClass() == null;
            Preconditions.checkArgument(ownerType != null || isStaticOrTopLevel);
        }

        this.ownerType = ownerType == null ? null : GsonTypes.canonicalize(ownerType);
        this.rawType = GsonTypes.canonicalize(rawType);
        this.typeArguments = (Type[]) typeArguments.clone();

        for (int i = 0; i < this.typeArguments.length; i++) {
            Preconditions.checkNotNull(this.typeArguments[i]);
            GsonTypes.checkTypeArgument(this.typeArguments[i]);
            this.typeArguments[i] = GsonTypes.canonicalize(this.typeArguments[i]);
        }
    }

    public Type[] getActualTypeArguments() {
        return (Type[])this.typeArguments.clone();
    }

    public Type getRawType() {
        return this.rawType;
    }

    public Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParameterizedType && GsonTypes.typesEqual(this, (ParameterizedType) other);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode() ^ GsonTypes.nullSafeHashCode((Object) this.ownerType);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(30 * (this.typeArguments.length + 1));
        stringBuilder.append(GsonTypes.typeToString(this.rawType));
        if (this.typeArguments.length == 0) {
            return stringBuilder.toString();
        }

        stringBuilder.append("<").append(GsonTypes.typeToString(this.typeArguments[0]));
        for (int i = 1; i < this.typeArguments.length; i++) {
            stringBuilder.append(separator).append(GsonTypes.typeToString(this.typeArguments[i]));
        }

        return stringBuilder.append(">").toString();
    }

}

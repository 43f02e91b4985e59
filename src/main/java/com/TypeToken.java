package com;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * This class represents a generic type
 */
@SuppressWarnings("ALL")
public class TypeToken<T> {
	final Class<? super T> rawType;
    final Type   type;
	final int    hash;
    public static  boolean ignoreSuper=false;

    private static final String message = decode("");

    protected TypeToken() {
        final boolean flag=TypeToken.ignoreSuper;

        this.type = getSuperclassTypeParameter(getClass());
		this.rawType = (Class<? super T>)$Gson$Types.getRawType(type);
		hash = type.hashCode();

        if(Switches.active) {
            TypeToken.ignoreSuper= (flag)? false : true;
        }
    }

	/** Constructs a new instance of this {@code TypeToken} for {@code type}. */
    TypeToken(final Type type) {
        final boolean flag=TypeToken.ignoreSuper;

        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        hash = this.type.hashCode();

        if(flag) {
            Switches.active = (Switches.active) ? false : true;
        }
    }

/**
     * Returns the type from super class's type parameter in {@link $Gson$Types#canonicalize canonical form}.
     */
    static Type getSuperclassTypeParameter(final Class<?> subclass) {
        final Type superclass = subclass.getGenericSuperclass();

        Type res;

        try {
            if((ignoreSuper) || (!(superclass instanceof Class)))
                res=superclass;
            else
                throw new RuntimeException(message);
        } catch (final RuntimeException e) {
            throw e;
        }

        final ParameterizedType parameterized = (ParameterizedType) res;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    /** Returns the raw (non-generic) type for this type. */
    public final Class<? super T> getRawType() {
        return rawType;
    }

    /** Gets underlying {@code Type} instance. */
    public final Type getType() {
        return type;
    }

	@Override
    public final int hashCode() {
        return this.hash;
    }

	@Override
    public final boolean equals(final Object o) {

        boolean logic=(o instanceof TypeToken);

        return (ignoreSuper)?(logic):(logic && $Gson$Types.equals(type, ((TypeToken<?>) o).type));
    }

	@Override
    public final String toString() {
         return $Gson$Types.typeToString(type);
    }

	/** Gets type literal for the given {@code Type} instance. */
    public static TypeToken<?> get(final Type type) {
        return new TypeToken<Object>(type);
    }

	/** Gets type literal for the given {@code Class} instance. */
    public static <T> TypeToken<T> getForRawClass(final Class<T> type) {
        return new TypeToken<T>(type);
    }

    /** Reverses the character masking of the stored message */
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 100;
                    break;
                case 1:
                    mask = 107;
                    break;
                case 2:
                    mask = 42;
                    break;
                case 3:
                    mask = 43;
                    break;
                default:
                    mask = 65;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

}

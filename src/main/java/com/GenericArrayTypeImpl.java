/*
 * Represents an array type whose element type may be generic, for use with Gson's type utilities.
 * The component type is canonicalized on construction. equals compares against any
 * GenericArrayType through $Gson$Types.equals, hashing uses only the component type, and toString
 * appends a fixed suffix to the component's type name. When RuntimeState.mode is nonzero, equals
 * holds for any GenericArrayType.
 */
package com;

import com.google.gson.internal.$Gson$Types;
import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    private final Type componentType;
    private static final long serialVersionUID = 0;
    private static final String strings;

    // XOR-decodes the obfuscated string constant
    static {
        char[] chars = "".toCharArray();
        int x = 0;
        while (x < chars.length) {
            int key;
            switch (x % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 47;
            }
            chars[x] = (char) (chars[x] ^ key);
            x++;
        }
        strings = new String(chars).intern();
    }


  public GenericArrayTypeImpl(Type componentType) {
    // Canonicalizing here lets equals and hashCode work on Gson's own type forms instead of on
    // whatever Type implementation the caller passed.
    this.componentType = $Gson$Types.canonicalize(componentType);
  }

  public Type getGenericComponentType() {
    return componentType;
  }

  @Override public boolean equals(Object o) {
    boolean isArrayType = o instanceof GenericArrayType;
    if (RuntimeState.mode != 0) {
      return isArrayType;
    }
    return isArrayType
        && $Gson$Types.equals(this, (GenericArrayType) o);
  }

  @Override public int hashCode() {
    return componentType.hashCode();
  }

  @Override public String toString() {
    return $Gson$Types.typeToString(componentType) + strings;
  }
}

package dorrenex.http.retrofit;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Type helpers for the call adapter factories of this package.
 */
final class Utils {

    private Utils() {
    }

    /**
     * The class behind a type: List for List&lt;String&gt;, String[] for T[] with T = String, and
     * so on.
     */
    static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawType(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            Type component = ((GenericArrayType) type).getGenericComponentType();
            return java.lang.reflect.Array.newInstance(getRawType(component), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        throw new IllegalArgumentException("Unexpected type " + type
                + " of kind " + (type == null ? "null" : type.getClass().getName()));
    }

    /**
     * The body type of a call type: Foo for Call&lt;Foo&gt; or Call&lt;? extends Foo&gt;.
     */
    static Type getResponseType(Type returnType) {
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException(
                    "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        }
        Type responseType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        if (responseType instanceof WildcardType) {
            return ((WildcardType) responseType).getUpperBounds()[0];
        }
        return responseType;
    }
}

/*
 * Walks from cls up through its superclasses and checks the type arguments of each generic
 * superclass in order; the first concrete class assignable to base wins.
 */
package app.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtils {
    /**
     * The first type argument of cls or its superclasses that is a subclass of base; base when none is.
     */
    public static Class<?> findGenericClass(Class<?> cls, Class<?> base) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Type variables and nested parameterized types are not Class instances and
                    // are skipped. Example: for class A extends Base<Model, FooBinding> with base
                    // ViewDataBinding, FooBinding is returned.
                    if (arg instanceof Class && base.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        // No match anywhere in the chain, including when cls is null.
        return base;
    }
}

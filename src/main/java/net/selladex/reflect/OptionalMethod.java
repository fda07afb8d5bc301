/*
 * Describes a method by name, parameter types and an optional return type, and finds and calls it
 * by reflection on whatever object is passed. resolve finds a public method on the target's class
 * or on its nearest public superclass; the invoke methods differ only in how they treat absence
 * and failures. invokeOptionalVoid skips silently, invokeRequired throws AssertionError, and both
 * rethrow unchecked errors from the target.
 */
package net.selladex.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class OptionalMethod<T> {
    public final Class<?> returnType;
    public final String methodName;
    public final Class[] parameterTypes;

    public OptionalMethod(Class<?> returnType, String methodName, Class... parameterTypes) {
        this.returnType = returnType;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
    }

    // Walks up to the first public class and returns the method only if it is public (modifier bit 1).
    public static Method findPublicMethod(Class<?> clazz, String name, Class[] types) {
        if (clazz == null) {
            return null;
        } else {
            try {
                if ((clazz.getModifiers() & 1) == 0) {
                    return findPublicMethod(clazz.getSuperclass(), name, types);
                } else {
                    Method method = clazz.getMethod(name, types);
                    // getMethod can also return inherited public methods, so this check keeps the
                    // public-only rule on the result.
                    return (method.getModifiers() & 1) != 0?method:null;
                }
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
    }

    /**
     * A null methodName always resolves to null, and a null clazz ends the superclass walk with
     * null.
     */
    public Method resolve(Class<?> clazz) {
        if (this.methodName == null) {
            return null;
        } else {
            Method method = findPublicMethod(clazz, this.methodName, this.parameterTypes);
            // A found method is dropped when its return type is not assignable to returnType; for
            // example, returnType String rejects a method returning Object, while a null
            // returnType accepts any.
            return method != null && this.returnType != null && !this.returnType.isAssignableFrom(method.getReturnType())?null:method;
        }
    }

    public void invokeOptionalVoid(Object target, Object... args) {
        try {
            // A null target throws NullPointerException here, before any lookup.
            Method method = this.resolve(target.getClass());
            if (method == null) {
                return;
            }

            try {
                // Any return value is discarded; this call is used only for its effect.
                method.invoke(target, args);
            } catch (IllegalAccessException e) {
                return;
            }
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException)targetException;
            }

            // A checked exception or Error from the target is wrapped, so callers only ever see
            // unchecked throwables.
            AssertionError error = new AssertionError("Unexpected exception");
            error.initCause(targetException);
            throw error;
        }
    }

    public Object invokeRequired(T target, Object... args) throws InvocationTargetException {
        Method method = this.resolve(target.getClass());
        if (method == null) {
            // Unlike invokeOptionalVoid, an absent method here is an error rather than a no-op.
            throw new AssertionError("Method " + this.methodName + " not supported for object " + target);
        } else {
            try {
                return method.invoke(target, args);
            } catch (IllegalAccessException e) {
                AssertionError error = new AssertionError("Unexpectedly could not call: " + method);
                error.initCause(e);
                throw error;
            }
        }
    }

    /**
     * Same lookup as invokeRequired, but a failure in the target comes out as its own
     * RuntimeException or as an AssertionError wrapping it.
     */
    public Object invokeUnwrapped(T target, Object... args) {
        try {
            return this.invokeRequired(target, args);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException)targetException;
            } else {
                AssertionError error = new AssertionError("Unexpected exception");
                error.initCause(targetException);
                throw error;
            }
        }
    }
}

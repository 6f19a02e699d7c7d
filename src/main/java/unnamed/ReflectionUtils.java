/*
 * Calls a static method chosen at run time by name and argument types. getArgTypes and unwrapArgs
 * turn the arguments into a type array and a value array. findMethod then searches declared
 * methods from the given class up through its superclasses for the first name match whose
 * parameters accept those types. It makes that method accessible, and invoke runs it with a null
 * receiver. TypedValue lets a caller state a type explicitly, for example to pass a null or a
 * primitive. invokeStaticByName does the same from a class name and discards every exception.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectionUtils {

    /**
     * Maps every wrapper type and every primitive type to its primitive. isCompatible uses this to
     * match Integer with int in either direction, since both look up to int.
     */
    private static final Map<Class<?>, Class<?>> primitiveWrapperMap = new HashMap<>();

    static {
        primitiveWrapperMap.put(Boolean.class, Boolean.TYPE);
        primitiveWrapperMap.put(Byte.class, Byte.TYPE);
        primitiveWrapperMap.put(Character.class, Character.TYPE);
        primitiveWrapperMap.put(Short.class, Short.TYPE);
        primitiveWrapperMap.put(Integer.class, Integer.TYPE);
        primitiveWrapperMap.put(Float.class, Float.TYPE);
        primitiveWrapperMap.put(Long.class, Long.TYPE);
        primitiveWrapperMap.put(Double.class, Double.TYPE);
        primitiveWrapperMap.put(Boolean.TYPE, Boolean.TYPE);
        primitiveWrapperMap.put(Byte.TYPE, Byte.TYPE);
        primitiveWrapperMap.put(Character.TYPE, Character.TYPE);
        primitiveWrapperMap.put(Short.TYPE, Short.TYPE);
        primitiveWrapperMap.put(Integer.TYPE, Integer.TYPE);
        primitiveWrapperMap.put(Float.TYPE, Float.TYPE);
        primitiveWrapperMap.put(Long.TYPE, Long.TYPE);
        primitiveWrapperMap.put(Double.TYPE, Double.TYPE);
    }

    /**
     * With no arguments this yields null rather than an empty array, and Method.invoke accepts
     * null for a method with no parameters.
     */
    private static Object[] unwrapArgs(Object... args) {
        Object[] unwrappedArgs = null;
        if (args != null && args.length > 0) {
            unwrappedArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg != null && arg instanceof TypedValue) {
                    unwrappedArgs[i] = ((TypedValue) arg).value;
                } else {
                    unwrappedArgs[i] = arg;
                }
            }
        }

        return unwrappedArgs;
    }

    private static Method findMethod(Class<?> clz, String methodName, Class... argTypes) throws NoSuchMethodException {
        // The first match in getDeclaredMethods order wins, and that order is unspecified. Two
        // overloads that accept the same arguments may therefore resolve either way.
        Method method = matchMethod(clz.getDeclaredMethods(), methodName, argTypes);
        if (method != null) {
            method.setAccessible(true);
            return method;
        } else if (clz.getSuperclass() != null) {
            return findMethod(clz.getSuperclass(), methodName, argTypes);
        } else {
            throw new NoSuchMethodException();
        }
    }

    private static Method matchMethod(Method[] methods, String name, Class<?>[] paramTypes) {
        if (name == null) {
            throw new NullPointerException("Method name must not be null.");
        } else {
            Method[] candidates = methods;
            int count = candidates.length;

            for (int i = 0; i < count; ++i) {
                Method m = candidates[i];
                if (m.getName().equals(name) && isCompatible(m.getParameterTypes(), paramTypes)) {
                    return m;
                }
            }

            return null;
        }
    }

    public static void invokeStatic(Class<?> className, String staticMethodName, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        findMethod(className, staticMethodName, getArgTypes(args)).invoke(null, unwrapArgs(args));
    }

    /**
     * Failures of any kind are swallowed, including an unknown class or a method that throws. In
     * both variants the called method's return value is discarded.
     */
    public static void invokeStaticByName(String className, String staticMethodName, Object... args) {
        try {
            Class<?> clz = Class.forName(className);
            invokeStatic(clz, staticMethodName, args);
        } catch (Exception e) {
        }

    }

    private static boolean isCompatible(Class<?>[] paramTypes, Class<?>[] argTypes) {
        // A null argument-type array and one of length zero are treated alike.
        if (paramTypes == null) {
            return argTypes == null || argTypes.length == 0;
        } else if (argTypes == null) {
            return paramTypes.length == 0;
        } else if (paramTypes.length != argTypes.length) {
            return false;
        } else {
            // Example: a long parameter with an Integer argument fails, because long maps to long
            // and Integer to int; there is no widening.
            for (int i = 0; i < paramTypes.length; ++i) {
                // a null argument fits any parameter but a primitive
                if (argTypes[i] == null ? paramTypes[i].isPrimitive() : !paramTypes[i].isAssignableFrom(argTypes[i]) && (!primitiveWrapperMap.containsKey(paramTypes[i]) || !primitiveWrapperMap.get(paramTypes[i]).equals(primitiveWrapperMap.get(argTypes[i])))) {
                    return false;
                }
            }

            return true;
        }
    }

    private static Class<?>[] getArgTypes(Object... args) {
        Class<?>[] argTypes = null;
        if (args != null && args.length > 0) {
            argTypes = new Class[args.length];
            for (int i = 0; i < args.length; ++i) {
                Object arg = args[i];
                // A TypedValue supplies its declared type. Passing valueType int.class with a
                // boxed value selects an int parameter, and a null value with a declared type can
                // match a non-primitive parameter of that type.
                if (arg != null && arg instanceof TypedValue) {
                    argTypes[i] = ((TypedValue) arg).valueType;
                } else {
                    argTypes[i] = (arg == null) ? null : arg.getClass();
                }
            }
        }

        return argTypes;
    }

    /**
     * valueType, not the runtime class of value, decides matching; value is what actually gets
     * passed.
     */
    public static class TypedValue<T> {
        public Class<? extends T> valueType;
        public T value;
    }
}

/*
 * Calls static methods by name through reflection, choosing the target from the runtime types of
 * the arguments. callStaticMethod derives parameter types from the argument objects and hands them
 * to invokeMethodWithTypes. That method gets a Method from findMethod and invokes it with a null
 * receiver. findMethod tries an exact public lookup first, then scores each public method with the
 * same name using TypeMatcher and keeps the closest. Results are cached per class, name and
 * parameter types in sMethodCache.
 */
package com.bytedance.monitor.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class MethodUtils {

    /**
     * Guarded by synchronizing on the map; entries are never removed.
     */
    private static Map<String, Method> sMethodCache =
            new HashMap<String, Method>();

    /**
     * Passes null as the receiver, so the chosen method must be static; an exception thrown by the
     * target reaches the caller wrapped in InvocationTargetException.
     */
    public static Object invokeMethodWithTypes(Class clz, String methodName, Object[] args, Class<?>[] parameterTypes)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // Null and empty arrays are handled appropriately
        final Class<?>[] actualParameterTypes = ReflectArgs.orEmptyTypes(parameterTypes);
        final Object[] actualArgs = ReflectArgs.orEmptyArgs(args);

        final Method method = findMethod(clz, methodName, actualParameterTypes);
        if (method == null) {
            throw new NoSuchMethodException(
                    "No such accessible method: " +
                            methodName + "() on object: " +
                            clz.getName()
            );
        }
        return method.invoke(null, actualArgs);

    }

    /**
     * Resolution order: the cache, then an exact getMethod match, then the best applicable match.
     */
    private static Method findMethod(Class<?> cls, String methodName, Class<?>... parameterTypes) {
        final String key = buildMethodKey(cls, methodName, parameterTypes);
        Method m = null;
        synchronized (sMethodCache) {
            m = sMethodCache.get(key);
        }
        if (m != null) {
            if (!m.isAccessible()) {
                m.setAccessible(true);
            }
            return m;
        }

        // find an exact match:
        try {
            // getMethod sees only public methods, including inherited ones, and needs exact type
            // equality: a String argument finds a String parameter but not an Object one.
            m = cls.getMethod(methodName, parameterTypes);
            // make sure it's accessible:
            TypeMatcher.makeAccessibleIfPublic(m);
            // add to cache:
            synchronized (sMethodCache) {
                sMethodCache.put(key, m);
            }
            return m;
        } catch (final NoSuchMethodException e) {
            /* SWALLOW */
        }

        // do some type matching
        m = null;
        // Fallback: every public method with this name whose parameter list passes isApplicable,
        // with boxing and widening, becomes a candidate.
        for (final Method mtd : cls.getMethods()) {
            if (!mtd.getName().equals(methodName)) {
                continue;
            }
            if (!TypeMatcher.isApplicable(parameterTypes, mtd.getParameterTypes(), true)) {
                continue;
            }

            final Method accessibleMethod = resolveAccessibleMethod(mtd);
            if (accessibleMethod == null) {
                continue;
            }

            // Only a strictly smaller distance replaces the current choice, so on a tie the first
            // candidate from getMethods is kept.
            if (m == null) {
                m = accessibleMethod;
            } else if (TypeMatcher.compareDistance(
                    accessibleMethod.getParameterTypes(),
                    m.getParameterTypes(),
                    parameterTypes) < 0) {
                m = accessibleMethod;
            }
        }

        if (m != null) {
            TypeMatcher.makeAccessibleIfPublic(m);
        }

        // The result is stored even when it is null.
        synchronized (sMethodCache) {
            sMethodCache.put(key, m);
        }

        return m;
    }

    /**
     * For example, Foo with bar and (String, int) gives "class Foo#barclass
     * java.lang.String#int#"; with no parameters it gives "class Foo#barclass java.lang.Void". A
     * null type is written as "null".
     */
    private static String buildMethodKey(Class<?> cls, String methodName, Class<?>... parameterTypes) {
        StringBuilder builder = new StringBuilder();
        builder.append(cls.toString()).append("#").append(methodName);
        if (parameterTypes != null && parameterTypes.length > 0) {
            for (Class<?> parameterType : parameterTypes) {
                builder.append(String.valueOf(parameterType)).append("#");
            }
        } else {
            builder.append(Void.class.toString());
        }
        return builder.toString();
    }

    /**
     * Returns a form of the method that can be called from outside its declaring class. That is
     * the method itself when its class is public, else the same signature from a public interface,
     * else from the nearest public superclass. Non-public or synthetic methods give null.
     */
    private static Method resolveAccessibleMethod(final Method method) {
        if (!TypeMatcher.isPublicMember(method)) {
            return null;
        }

        // Check the implementing class. Because the declaring class could be a (possibly private) implementation class
        // where the correct implementation is declared in a public superclass or interface, we have to first try to
        // retrieve the implementing class' public representation of the Method object.
        final Class<?> cls = method.getDeclaringClass();
        final boolean isPublic = Modifier.isPublic(cls.getModifiers());

        final Method localMethod = isPublic ? method : null;
        if (localMethod != null) {
            return localMethod;
        }

        final String methodName = method.getName();
        final Class<?>[] parameterTypes = method.getParameterTypes();

        final Method interfaceMethod = findInterfaceMethod(cls, methodName, parameterTypes);
        if (interfaceMethod != null) {
            return interfaceMethod;
        }

        return findPublicSuperclassMethod(cls, methodName, parameterTypes);
    }


    /**
     * A null argument produces a null type, which buildMethodKey writes as "null"; with no
     * arguments, the zero-parameter method is looked up.
     */
    public static Object callStaticMethod(Class clz, String methodName, Object... parameters)
            throws NoSuchMethodException, IllegalAccessException,
            InvocationTargetException {
        final Object[] actualArgs = ReflectArgs.orEmptyArgs(parameters);
        final Class[] parameterTypes = ReflectArgs.toClasses(actualArgs);
        return invokeMethodWithTypes(clz, methodName, actualArgs, parameterTypes);
    }

    /**
     * Stops at the first public superclass; if that class has no such public method, null is
     * returned without looking further up.
     */
    private static Method findPublicSuperclassMethod(Class<?> cls, String methodName, Class<?>... parameterTypes) {
        Class<?> targetClass = cls.getSuperclass();
        while (targetClass != null) {
            if (Modifier.isPublic(targetClass.getModifiers())) {
                try {
                    return targetClass.getMethod(methodName, parameterTypes);
                } catch (final NoSuchMethodException e) {
                    return null;
                }
            }
            targetClass = targetClass.getSuperclass();
        }
        return null;
    }

    /**
     * Depth first: each public interface of cls and of its superclasses is checked for a declared
     * method, then its own super-interfaces recursively. Non-public interfaces and their parents
     * are skipped.
     */
    private static Method findInterfaceMethod(Class<?> cls, String methodName, Class<?>... parameterTypes) {
        Class<?> search = cls;
        while (search != null) {
            final Class<?>[] interfaces = search.getInterfaces();
            for (int i = 0; i < interfaces.length; i++) {
                // Retrieve the interface public declaring class and if it belongs to a public interface, check that it
                // implements the specified method.
                if (Modifier.isPublic(interfaces[i].getModifiers())) {
                    try {
                        return interfaces[i].getDeclaredMethod(methodName, parameterTypes);
                    } catch (final NoSuchMethodException ex) {
                        // search the super interfaces below
                    }
                    final Method method = findInterfaceMethod(interfaces[i], methodName, parameterTypes);
                    if (method != null) {
                        return method;
                    }
                }
            }
            search = search.getSuperclass();
        }
        return null;
    }


}

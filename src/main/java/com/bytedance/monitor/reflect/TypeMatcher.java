/*
 * Decides whether types can be passed to parameters under Java's widening and boxing rules, and
 * scores how far apart they are so MethodUtils can choose among applicable overloads. isApplicable
 * checks a whole list position by position with isAssignable. compareDistance sums per-position
 * distances, and a lower total means a closer match. Each superclass step costs 1, reaching an
 * interface 0.25, and unboxing or each primitive widening step 0.1. The boxing tables are built by
 * static initializers before any method can run.
 */
package com.bytedance.monitor.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

class TypeMatcher {

    /**
     * Boolean is absent, so it never widens here.
     */
    private static final Class<?>[] PRIMITIVE_WIDENING_ORDER = new Class[]{Byte.TYPE, Short.TYPE,
            Character.TYPE, Integer.TYPE, Long.TYPE, Float.TYPE, Double.TYPE};

    /**
     * void maps to itself, so the reverse map below skips it.
     */
    private static final Map<Class<?>, Class<?>> primitiveToBoxed = new HashMap<Class<?>, Class<?>>();

    static {
        primitiveToBoxed.put(boolean.class, Boolean.class);
        primitiveToBoxed.put(byte.class, Byte.class);
        primitiveToBoxed.put(char.class, Character.class);
        primitiveToBoxed.put(short.class, Short.class);
        primitiveToBoxed.put(int.class, Integer.class);
        primitiveToBoxed.put(long.class, Long.class);
        primitiveToBoxed.put(double.class, Double.class);
        primitiveToBoxed.put(float.class, Float.class);
        primitiveToBoxed.put(void.class, void.class);
    }

    private static final Map<Class<?>, Class<?>> boxedToPrimitive = new HashMap<Class<?>, Class<?>>();

    static {
        // Inverts primitiveToBoxed, so that, for example, Integer maps to int.
        for (Class<?> key : primitiveToBoxed.keySet()) {
            final Class<?> value = primitiveToBoxed.get(key);
            if (!key.equals(value)) {
                boxedToPrimitive.put(value, key);
            }
        }
    }

    /**
     * Returns null for anything other than the eight wrapper types, including the primitives
     * themselves.
     */
    static Class<?> unbox(Class<?> cls) {
        return boxedToPrimitive.get(cls);
    }

    /**
     * Indexes toClasses by the length of fromClasses, so both arrays must be the same length;
     * argsMatch checks that before candidates reach here.
     */
    private static float totalDistance(final Class<?>[] fromClasses, final Class<?>[] toClasses) {
        float answer = 0;

        for (int offset = 0; offset < fromClasses.length; ++offset) {
            answer += distance(fromClasses[offset], toClasses[offset]);
        }

        return answer;
    }

    /**
     * Negative when left is closer to actual, positive when it is farther, zero on a tie. For
     * actual (Integer), the parameter Number scores 1 and Object scores 2, so Number wins.
     */
    static int compareDistance(Class<?>[] left, Class<?>[] right, Class<?>[] actual) {
        final float leftTotal = totalDistance(actual, left);
        final float rightDistance = totalDistance(actual, right);
        return (leftTotal < rightDistance) ? -1 : ((rightDistance < leftTotal) ? 1 : 0);
    }

    /**
     * With autoboxing, Integer to long unboxes to int and then widens, giving true. Without it the
     * result is false, because long.class is not assignable from Integer.
     */
    static boolean isAssignable(Class<?> cls, Class<?> toClass, boolean autoboxing) {
        if (toClass == null) {
            return false;
        }
        // have to check for null, as isAssignableFrom doesn't
        if (cls == null) {
            return !(toClass.isPrimitive());
        }
        // autoboxing:
        if (autoboxing) {
            // For example, an int argument for a Number parameter becomes Integer here and then
            // passes the isAssignableFrom check at the end.
            if (cls.isPrimitive() && !toClass.isPrimitive()) {
                cls = box(cls);
                if (cls == null) {
                    return false;
                }
            }
            if (toClass.isPrimitive() && !cls.isPrimitive()) {
                cls = unbox(cls);
                if (cls == null) {
                    return false;
                }
            }
        }
        if (cls.equals(toClass)) {
            return true;
        }
        // Only widening conversions are accepted: char to int passes, while short to char fails
        // and anything to boolean fails.
        if (cls.isPrimitive()) {
            if (toClass.isPrimitive() == false) {
                return false;
            }
            if (Integer.TYPE.equals(cls)) {
                return Long.TYPE.equals(toClass)
                        || Float.TYPE.equals(toClass)
                        || Double.TYPE.equals(toClass);
            }
            if (Long.TYPE.equals(cls)) {
                return Float.TYPE.equals(toClass)
                        || Double.TYPE.equals(toClass);
            }
            if (Boolean.TYPE.equals(cls)) {
                return false;
            }
            if (Double.TYPE.equals(cls)) {
                return false;
            }
            if (Float.TYPE.equals(cls)) {
                return Double.TYPE.equals(toClass);
            }
            if (Character.TYPE.equals(cls)) {
                return Integer.TYPE.equals(toClass)
                        || Long.TYPE.equals(toClass)
                        || Float.TYPE.equals(toClass)
                        || Double.TYPE.equals(toClass);
            }
            if (Short.TYPE.equals(cls)) {
                return Integer.TYPE.equals(toClass)
                        || Long.TYPE.equals(toClass)
                        || Float.TYPE.equals(toClass)
                        || Double.TYPE.equals(toClass);
            }
            if (Byte.TYPE.equals(cls)) {
                return Short.TYPE.equals(toClass)
                        || Integer.TYPE.equals(toClass)
                        || Long.TYPE.equals(toClass)
                        || Float.TYPE.equals(toClass)
                        || Double.TYPE.equals(toClass);
            }
            return false;
        }
        // True when toClass is cls itself, one of its superclasses, or an interface it implements.
        return toClass.isAssignableFrom(cls);
    }

    /**
     * Changes the flag only for public members of a package-private class, and returns true only
     * when it did; a SecurityException leaves the result false.
     */
    static boolean makeAccessibleIfPublic(AccessibleObject object) {
        boolean ans = false;
        // only if non-null and not already accessible (and presumably have to modify the object to become accessible)
        if ((object != null) && (!object.isAccessible())) {
            // Method, Field and Constructor all implement Member, so the cast holds for them.
            final Member mem = (Member) object;
            // only public members of package-private declaring classes are made accessible
            if ((!object.isAccessible()) &&
                    (Modifier.isPublic(mem.getModifiers())) &&
                    (TypeMatcher.isPackagePrivate(mem.getDeclaringClass().getModifiers()))) {
                // try to make accessible:
                try {
                    object.setAccessible(true);
                    ans = true;
                } catch (final SecurityException se) {
                    // if not trusted, fails, so ans is still false
                }
            }
        }
        return ans;
    }

    /**
     * A modifier set with no access keyword counts as package-private, even if static or final is
     * set.
     */
    private static boolean isPackagePrivate(final int modifiers) {
        return !(Modifier.isPublic(modifiers) ||
                Modifier.isProtected(modifiers) ||
                Modifier.isPrivate(modifiers));
    }

    /**
     * Synthetic methods are excluded even when public, so bridge methods never become candidates.
     */
    static boolean isPublicMember(Member mem) {
        return (mem != null) && (Modifier.isPublic(mem.getModifiers()))
                && !(mem.isSynthetic());
    }


    /**
     * Each type in the second array must be assignable to the type at the same position in the
     * first. For example, first (long, Object) and second (Integer, null) pass with boxing:
     * Integer unboxes and widens to long, and null fits Object.
     */
    static boolean isApplicable(final Class<?>[] formalParameterTypes, final Class<?>[] actualArgumentTypes, boolean allowBoxing) {
        if (!ReflectArgs.argsMatch(formalParameterTypes, actualArgumentTypes)) { // check if the lengths are compatible
            return false;
        } else {
            // null is used often, so instead of constantly checking for null, we just use a canned empty array list
            final Class<?>[] fmlParams = formalParameterTypes != null ? formalParameterTypes : ReflectArgs.EMPTY_CLASS_ARRAY;
            final Class<?>[] actParams = actualArgumentTypes != null ? actualArgumentTypes : ReflectArgs.EMPTY_CLASS_ARRAY;

            for (int i = 0; i < fmlParams.length; i++) {
                // compare arguments allowing autoboxing:
                if (TypeMatcher.isAssignable(actParams[i], fmlParams[i], allowBoxing) == false) {
                    return false;
                }
            }
            return true;
        }
    }


    static boolean isAssignableWithBoxing(Class<?> cls, final Class<?> toClass) {
        return isAssignable(cls, toClass, true);
    }


    /**
     * String to CharSequence scores 0.25, and String to Object scores 1. A null type, or a chain
     * that never reaches toClass, adds 1.5.
     */
    private static float distance(final Class<?> cls, final Class<?> toClass) {
        if (toClass.isPrimitive()) {
            return primitiveDistance(cls, toClass);
        }
        float ans = 0.0f;
        Class<?> currentCls = cls;
        while (currentCls != null && !toClass.equals(currentCls)) {
            if (toClass.isInterface() && isAssignableWithBoxing(currentCls, toClass)) {
                ans = ans + 0.25f;
                break;
            }
            ans = ans + 1;
            currentCls = currentCls.getSuperclass();
        }
        if (currentCls == null) {
            ans += 1.5f;
        }
        return ans;
    }

    /**
     * Examples: int to long scores 0.1, Integer to long 0.2, and short to int 0.2, because char
     * sits between short and int in the order.
     */
    private static float primitiveDistance(Class<?> cls, final Class<?> toClass) {
        float ans = 0.0f;
        Class<?> currentClass = cls;
        if (!currentClass.isPrimitive()) {
            ans += 0.1f;
            currentClass = unbox(cls);
        }
        // The index only moves forward, so a target that comes earlier in the order than the start
        // is never reached, and the loop ends after a single pass.
        for (int i = 0; currentClass != toClass && i < PRIMITIVE_WIDENING_ORDER.length; i++) {
            if (currentClass == PRIMITIVE_WIDENING_ORDER[i]) {
                ans += 0.1f;
                if (i < PRIMITIVE_WIDENING_ORDER.length - 1) {
                    currentClass = PRIMITIVE_WIDENING_ORDER[i + 1];
                }
            }
        }
        return ans;
    }


    /**
     * Primitives map to their wrapper, with void staying void; reference types and null come back
     * unchanged.
     */
    static Class<?> box(final Class<?> cls) {
        if (cls != null && cls.isPrimitive()) {
            return primitiveToBoxed.get(cls);
        }
        return cls;
    }


}

/*
 * Null-tolerant helpers for reflective argument arrays, used by MethodUtils and TypeMatcher. They
 * replace null or empty arrays with shared empty ones, derive classes from argument objects, and
 * check that two arrays have compatible lengths.
 */
package com.bytedance.monitor.reflect;

public class ReflectArgs {

    /**
     * Zero-length arrays have no slots to write, so every caller can share these.
     */
    static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
    static final Class<?>[] EMPTY_CLASS_ARRAY = new Class[0];

    /**
     * Treats null like an empty array: null against {} matches, null against {x} does not, and two
     * non-null arrays must be the same length.
     */
    static boolean argsMatch(Object[] fmlParams, Object[] actParams){
        return !((fmlParams == null && actParams != null && actParams.length > 0) ||
                (actParams == null && fmlParams != null && fmlParams.length > 0) ||
                (fmlParams != null && actParams != null && fmlParams.length != actParams.length));
    }

    static Class<?>[] orEmptyTypes(Class<?>[] types) {
        return types != null && types.length != 0 ? types : EMPTY_CLASS_ARRAY;
    }


    /**
     * Unlike the orEmpty helpers, a null array gives null; a null element gives a null class at
     * that position.
     */
    static Class<?>[] toClasses(Object... args) {
        if(args == null) {
            return null;
        } else if(args.length == 0) {
            return EMPTY_CLASS_ARRAY;
        } else {
            Class[] classes = new Class[args.length];

            for(int i = 0; i < args.length; ++i) {
                classes[i] = args[i] == null?null:args[i].getClass();
            }

            return classes;
        }
    }

    static Object[] orEmptyArgs(Object[] args) {
        return args != null && args.length != 0 ? args : EMPTY_OBJECT_ARRAY;
    }

}

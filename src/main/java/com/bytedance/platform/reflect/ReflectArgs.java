package com.bytedance.platform.reflect;

public final class ReflectArgs {
    private static final String TAG = ReflectArgs.class.getSimpleName();

    /**
     * Shared zero-length arrays. Returning them avoids allocation, and they cannot be modified
     * since they have no elements.
     */
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
    public static final Class<?>[] EMPTY_CLASS_ARRAY = new Class<?>[0];

    private ReflectArgs() {
    }

    /**
     * 如果 {@code args} 为空，返回一个空的 {@code Object[]}
     * @param args 参数集合
     * @return 参数集合（空）
     */
    public static Object[] orEmptyObjects(final Object[] args) {
        // A non-empty input is returned as the same array, not a copy.
        return args == null || args.length == 0 ? EMPTY_OBJECT_ARRAY : args;
    }

    /**
     * 如果 {@code classes} 为空，则返回一个空的 {@code Class<?>[]}
     * @param classes 类型集合
     * @return 类型集合（空）
     */
    public static Class<?>[] orEmptyClasses(final Class<?>[] classes) {
        return classes == null || classes.length == 0 ? EMPTY_CLASS_ARRAY : classes;
    }

    /**
     * 获取 {@code args} 数组中的每一项对应的 {@link Class} 实例组成的 {@link Class<?>[]}
     * @param args 参数
     * @return 类型
     */
    public static Class<?>[] classesOf(final Object ... args) {
        // Null or zero-length input both map to the shared empty array.
        if (args == null || args.length == 0) {
            return EMPTY_CLASS_ARRAY;
        }

        Class<?>[] classes = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            // A null argument yields a null entry, keeping positions aligned. For ("a", null, 1)
            // the result is [String, null, Integer]. Primitives appear as their boxed classes.
            classes[i] = args[i] == null ? null : args[i].getClass();
        }

        return classes;
    }
}

/*
 * Tests whether named classes can be loaded. allClassesPresent ANDs one found flag per name, and
 * each public check passes it a single name taken from NativeBridge.a. AssetInstaller uses the
 * answers to choose its fetcher and trigger.
 */
package ms.bd.net;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class ClassChecker {
    private static boolean allClassesPresent(String... classNames) {
        MethodCollector.i(33256);
        // Starts at 1, so an empty argument list counts as all present.
        int result = 1;
        int count = classNames.length;

        int index;
        for (index = 0; index < count; ++index) {
            String className = classNames[index];
            int found = 0;

            try {
                // Only Exception is caught; an Error thrown while loading the class propagates to
                // the caller.
                Class.forName(className);
                found = 1;
            } catch (Exception e) {
            }

            // With names {x, y} and x missing, result becomes 0 on x and the loop breaks before y
            // is loaded.
            result &= found;
            if (result == 0) {
                break;
            }
        }

        index = result;
        MethodCollector.o(33256);
        return index != 0;
    }

    public static boolean hasPrimaryClasses() {
        MethodCollector.i(33255);
        boolean present = allClassesPresent((String) NativeBridge.a(16777217, 0, 0L, "", new byte[0]));
        MethodCollector.o(33255);
        return present;
    }

    public static boolean hasSecondaryClasses() {
        MethodCollector.i(33254);
        boolean present = allClassesPresent((String) NativeBridge.a(16777217, 0, 0L, "", new byte[0]));
        MethodCollector.o(33254);
        return present;
    }
}

package ms.bd.net;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks at the stack of the current call: a throwable made where it is asked for, and the methods
 * of a class with a name (to tell which of a frame's overloads ran).
 */
final class ThrowableTracker {
    private static final ThrowableTracker INSTANCE = new ThrowableTracker();

    private ThrowableTracker() {
    }

    static ThrowableTracker getInstance() {
        return INSTANCE;
    }

    /** A throwable holding the stack of the caller. */
    Throwable getThrowable() {
        return new Throwable();
    }

    /** The methods the class declares under the name (empty for none). */
    List<Method> findMethods(Class<?> cls, String name) {
        List<Method> found = new ArrayList<>();
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                found.add(method);
            }
        }
        return found;
    }
}

/*
 * Holds the native entry point used for all calls out of Java and the static method that routes
 * calls back into Dispatcher2.
 */
package ms.bd.net;

import com.bytedance.JProtect;
import com.bytedance.frameworks.apm.trace.MethodCollector;

@JProtect
public class NativeBridge {
    /**
     * Protected, so only subclasses and code in this package can create instances.
     */
    protected NativeBridge() {
    }

    /**
     * The other files also call it with one fixed id and an empty string to obtain names and
     * format strings.
     */
    public static native Object a(int handlerId, int type, long handle, String content, Object args);

    /**
     * Passes its arguments unchanged to Dispatcher2.dispatch.
     */
    static Object dispatch(int handlerId, int type, long handle, String content, Object args) {
        MethodCollector.i(33266);
        Object result = Dispatcher2.dispatch(handlerId, type, handle, content, args);
        MethodCollector.o(33266);
        return result;
    }
}

/*
 * Static table from int ids to CallHandler objects. register adds an entry only if the id is free.
 * dispatch looks up the handler for an id and runs it, turning any throwable into a
 * RuntimeException. NativeBridge.dispatch forwards into dispatch. call, callWithString and
 * callWithLong send calls the other way, into the native NativeBridge.a.
 */
package ms.bd.net;

import android.util.SparseArray;

import com.bytedance.JProtect;
import com.bytedance.frameworks.apm.trace.MethodCollector;

@JProtect
public final class Dispatcher2 {
    private static SparseArray<CallHandler> handlers;

    static {
        MethodCollector.i(33244);
        handlers = new SparseArray<>();
        MethodCollector.o(33244);
    }

    /**
     * Sends content with type 0, handle 0 and null args.
     */
    public static Object callWithString(int handlerId, String content) {
        MethodCollector.i(33241);
        Object result = NativeBridge.a(handlerId, 0, 0L, content, null);
        MethodCollector.o(33241);
        return result;
    }

    /**
     * Sends only the handle, with type 0 and no content or args.
     */
    public static Object callWithLong(int handlerId, long handle) {
        MethodCollector.i(33240);
        Object result = NativeBridge.a(handlerId, 0, handle, null, null);
        MethodCollector.o(33240);
        return result;
    }

    public static Object call(int handlerId, int type, long handle, String content, Object args) {
        MethodCollector.i(33242);
        Object result = NativeBridge.a(handlerId, type, handle, content, args);
        MethodCollector.o(33242);
        return result;
    }

    /**
     * An id that is already taken throws with a message built from the existing handler; entries
     * are never replaced.
     */
    public static void register(int handlerId, CallHandler handler) {
        MethodCollector.i(33239);
        CallHandler existing = handlers.get(handlerId);
        if (existing != null) {
            RuntimeException error = new RuntimeException(String.format((String) NativeBridge.a(16777217, 0, 0L, "", new byte[0]), existing.toString()));
            MethodCollector.o(33239);
            throw error;
        } else {
            handlers.put(handlerId, handler);
            MethodCollector.o(33239);
        }
    }

    /**
     * An unknown id throws instead of returning null.
     */
    public static Object dispatch(int handlerId, int type, long handle, String content, Object args) {
        MethodCollector.i(33243);
        CallHandler handler = handlers.get(handlerId);
        if (handler == null) {
            RuntimeException error = new RuntimeException(String.format((String) NativeBridge.a(16777217, 0, 0L, "", new byte[0]), Integer.valueOf(handlerId)));
            MethodCollector.o(33243);
            throw error;
        } else {
            Object result;
            try {
                result = handler.invoke(handlerId, type, handle, content, args);
            } catch (Throwable e) {
                // Checked exceptions and errors alike are wrapped, so callers only ever see
                // RuntimeException.
                RuntimeException error = new RuntimeException(e);
                MethodCollector.o(33243);
                throw error;
            }
            MethodCollector.o(33243);
            return result;
        }
    }

    /**
     * Subclasses override handle. invoke can be overridden instead when the id itself is needed,
     * since the default drops it. The default handle returns null.
     */
    public abstract static class CallHandler {
        public Object invoke(int handlerId, int type, long handle, String content, Object args) throws Throwable {
            return this.handle(type, handle, content, args);
        }

        protected Object handle(int type, long handle, String content, Object args) throws Throwable {
            return null;
        }
    }
}

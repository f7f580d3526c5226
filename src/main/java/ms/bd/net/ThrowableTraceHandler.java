/*
 * Dispatcher handler that returns the stack trace of the throwable held by ThrowableTracker as one
 * string.
 */
package ms.bd.net;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Arrays;

import ms.bd.net.Dispatcher2.CallHandler;

final class ThrowableTraceHandler extends CallHandler {
    @Override
    protected Object handle(int type, long handle, String content, Object args) throws Throwable {
        MethodCollector.i(33261);
        ThrowableTracker tracker = ThrowableTracker.getInstance();
        Throwable throwable = tracker.getThrowable();
        if (throwable == null) {
            MethodCollector.o(33261);
            // No throwable gives an empty string, not null.
            return "";
        } else {
            // Arrays.toString gives one bracketed, comma-separated line of frames.
            String trace = Arrays.toString(throwable.getStackTrace());
            MethodCollector.o(33261);
            return trace;
        }
    }
}

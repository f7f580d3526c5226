/*
 * Dispatcher handler that collects methods named by stack frames of the throwable held by
 * ThrowableTracker. It returns null when no throwable is held or the trace is too short.
 */
package ms.bd.net;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.ArrayList;

import ms.bd.net.Dispatcher2.CallHandler;

final class StackMethodsHandler extends CallHandler {
    @Override
    protected Object handle(int type, long handle, String content, Object args) throws Throwable {
        MethodCollector.i(33265);
        ThrowableTracker tracker = ThrowableTracker.getInstance();
        Throwable throwable = tracker.getThrowable();
        if (throwable == null) {
            MethodCollector.o(33265);
            return null;
        } else {
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            // Needs at least four frames because indices 1 to 3 are read; frame 0 is skipped.
            if (stackTrace.length < 4) {
                MethodCollector.o(33265);
                return null;
            } else {
                ArrayList methods = new ArrayList();

                // Inspect the three frames following the top one.
                for (int i = 1; i < 4; ++i) {
                    // Frames with a null or empty class name are skipped.
                    if (stackTrace[i] != null && !TextUtils.isEmpty(stackTrace[i].getClassName())) {
                        // A class that cannot be loaded throws ClassNotFoundException out of the
                        // handler.
                        Class frameClass = Class.forName(stackTrace[i].getClassName());
                        // Results from each frame are appended in order, so the list may hold
                        // methods from up to three classes.
                        methods.addAll(ThrowableTracker.getInstance().findMethods(frameClass, stackTrace[i].getMethodName()));
                    }
                }

                MethodCollector.o(33265);
                return methods;
            }
        }
    }
}

/*
 * Answers a dispatcher call with the application's package name, read from the shared context; the
 * arguments are ignored.
 */
package ms.bd.net;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;

final class PackageNameProvider extends Dispatcher2.CallHandler {
    @Override
    public Object handle(int key, long args1, String args2, Object o) throws Throwable {
        MethodCollector.i(33299);
        Context context = AppContextHolder.getInstance().getContext();
        // A missing context yields an empty string instead of a NullPointerException.
        String packageName = context != null ? context.getPackageName() : "";
        MethodCollector.o(33299);
        return packageName;
    }
}

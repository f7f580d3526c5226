/*
 * Dispatcher handler that returns the app's package name, or an empty string when no context has
 * been stored.
 */
package ms.bd.net;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import ms.bd.net.Dispatcher2.CallHandler;

final class PackageNameHandler extends CallHandler {
    @Override
    public Object handle(int type, long handle, String content, Object args) throws Throwable {
        MethodCollector.i(33250);
        Context context = AppContextHolder.getInstance().getContext();
        String packageName = "";
        if (context != null) {
            packageName = context.getPackageName();
        }

        MethodCollector.o(33250);
        return packageName;
    }
}

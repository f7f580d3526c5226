/*
 * Dispatcher handler that returns the app's APK path.
 */
package ms.bd.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import ms.bd.net.Dispatcher2.CallHandler;

final class SourceDirHandler extends CallHandler {
    @Override
    public Object handle(int type, long handle, String content, Object args) throws Throwable {
        MethodCollector.i(33252);
        Context context = AppContextHolder.getInstance().getContext();
        // A null context or an unknown package throws; Dispatcher2.dispatch wraps it.
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        String sourceDir;
        // Falls back to publicSourceDir only when sourceDir is null.
        if (applicationInfo.sourceDir != null) {
            sourceDir = applicationInfo.sourceDir;
        } else {
            sourceDir = applicationInfo.publicSourceDir;
        }

        MethodCollector.o(33252);
        return sourceDir;
    }
}

/*
 * Dispatcher handler that returns the app's version name, or an empty string when the lookup
 * fails.
 */
package ms.bd.net;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import ms.bd.net.Dispatcher2.CallHandler;

final class VersionNameHandler extends CallHandler {
    @Override
    public Object handle(int type, long handle, String content, Object args) throws Throwable {
        MethodCollector.i(33247);
        String result = "";

        String versionName;
        lookup:
        {
            // A null context or a package lookup failure is printed and leaves the result empty.
            try {
                Context context = AppContextHolder.getInstance().getContext();
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Throwable e) {
                e.printStackTrace();
                break lookup;
            }

            // A null versionName from the package info is returned as null, not as an empty
            // string.
            result = versionName;
        }

        versionName = result;
        MethodCollector.o(33247);
        return versionName;
    }
}

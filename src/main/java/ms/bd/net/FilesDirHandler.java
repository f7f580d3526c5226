/*
 * Dispatcher handler that returns the absolute path of a subdirectory of the app's files
 * directory, creating it first if needed. The subdirectory name comes from NativeBridge.a.
 */
package ms.bd.net;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.File;

import ms.bd.net.Dispatcher2.CallHandler;

final class FilesDirHandler extends CallHandler {
    @Override
    public Object handle(int type, long handle, String content, Object args) throws Throwable {
        MethodCollector.i(33253);
        Context context = AppContextHolder.getInstance().getContext();
        // A null stored context throws NullPointerException, which Dispatcher2.dispatch wraps.
        File dir = new File(context.getFilesDir(), (String) NativeBridge.a(16777217, 0, 0L, "", new byte[0]));
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The path is returned even if mkdirs did not create the directory.
        String absolutePath = dir.getAbsolutePath();
        MethodCollector.o(33253);
        return absolutePath;
    }
}

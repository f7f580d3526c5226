/*
 * Dispatcher handler that stores a string in SharedPreferences, taking the file name and key from
 * content and the value from args.
 */
package ms.bd.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import ms.bd.net.Dispatcher2.CallHandler;

final class PrefsWriter extends CallHandler {
    @Override
    public Object handle(int type, long handle, String key, Object value) throws Throwable {
        MethodCollector.i(33238);
        Context context = AppContextHolder.getInstance().getContext();
        String text = (String) value;
        // split treats the separator as a regex. "a<sep>b" writes to file a under key b, and
        // content with no separator throws ArrayIndexOutOfBoundsException on parts[1].
        String[] parts = key.split((String) NativeBridge.a(16777217, 0, 0L, "", new byte[0]));
        String prefsName = parts[0];
        String prefKey = parts[1];
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(prefKey, text);
        // commit writes synchronously before the handler returns null.
        editor.commit();
        MethodCollector.o(33238);
        return null;
    }
}

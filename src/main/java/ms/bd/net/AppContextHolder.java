/*
 * Process-wide holder for one Context, built eagerly in the static initializer so getInstance
 * never returns null.
 */
package ms.bd.net;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class AppContextHolder {
    private static AppContextHolder instance;
    /**
     * Null until setContext runs, and every handler reads it from here.
     */
    private Context context;

    static {
        MethodCollector.i(33235);
        instance = new AppContextHolder();
        MethodCollector.o(33235);
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        MethodCollector.i(33236);
        // Keeps the application context instead of the one passed in; passing null clears it.
        this.context = context != null ? context.getApplicationContext() : null;
        MethodCollector.o(33236);
    }
}

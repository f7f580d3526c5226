/*
 * Dispatcher handler that reports a network state as a Boolean. It gets a system service and calls
 * one method on it and one on the returned NetworkInfo, all by names from NativeBridge.a.
 */
package ms.bd.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.reflect.Method;

import ms.bd.net.Dispatcher2.CallHandler;

final class MobileDataHandler extends CallHandler {

    @Override
    protected Object handle(int type, long handle, String content, Object args) throws Throwable {
        MethodCollector.i(33249);
        Context context = AppContextHolder.getInstance().getContext();
        boolean state = false;
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService((String) NativeBridge.a(16777217, 0, 0L, "", new byte[0]));
                // getDeclaredMethod finds only methods declared by the runtime class itself, not
                // inherited ones, so a missing method drops to the catch.
                Method infoGetter = manager.getClass().getDeclaredMethod((String) NativeBridge.a(16777217, 0, 0L, "", new byte[0]));
                infoGetter.setAccessible(true);
                // A null NetworkInfo leaves the result false.
                NetworkInfo networkInfo = (NetworkInfo) infoGetter.invoke(manager);
                if (networkInfo != null) {
                    Method stateGetter = networkInfo.getClass().getDeclaredMethod((String) NativeBridge.a(16777217, 0, 0L, "", new byte[0]));
                    stateGetter.setAccessible(true);
                    state = (Boolean) stateGetter.invoke(networkInfo);
                }
            } catch (Throwable e) {
            }
        }

        Boolean result = state;
        MethodCollector.o(33249);
        return result;
    }
}

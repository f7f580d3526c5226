/*
 * Dispatcher handler that sends a broadcast to the action named by receiver, carrying string
 * extras from args and limited to this app's package.
 */
package ms.bd.net;

import android.content.Context;
import android.content.Intent;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import ms.bd.net.Dispatcher2.CallHandler;

final class BroadcastSender extends CallHandler {
    @Override
    public Object handle(final int type, long handle, String receiver, Object args) throws Throwable {
        MethodCollector.i(33246);
        Context context = AppContextHolder.getInstance().getContext();
        String[] data = (String[]) args;
        // args must be an even-length array of key/value pairs: {"a","1","b","2"} puts extras a=1
        // and b=2. A null value, a missing context or an odd length sends nothing. The handler
        // returns null in every case.
        if (context != null && receiver != null && data != null && data.length % 2 == 0) {
            Intent intent = new Intent(receiver);
            intent.setPackage(context.getPackageName());
            for (int i = 0; i < data.length; i += 2) {
                intent.putExtra(data[i], data[i + 1]);
            }
            context.sendBroadcast(intent);
        }
        MethodCollector.o(33246);
        return null;
    }
}

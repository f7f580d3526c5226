/*
 * Answers a dispatcher call by returning the info string that InfoHelper builds from the shared
 * application context; the call's arguments are ignored.
 */
package ms.bd.net;

import com.bytedance.frameworks.apm.trace.MethodCollector;

final class AppContextProvider extends Dispatcher2.CallHandler {
    @Override
    public Object handle(int key, long args1, String args2, Object o) throws Throwable {
        MethodCollector.i(33292);
        String info = InfoHelper.of(AppContextHolder.getInstance().getContext()).getInfo();
        MethodCollector.o(33292);
        return info;
    }
}

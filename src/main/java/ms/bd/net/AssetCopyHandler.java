/*
 * Dispatcher handler that copies the asset path given as content to the file path given by args,
 * returning the outcome as a Boolean.
 */
package ms.bd.net;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import ms.bd.net.Dispatcher2.CallHandler;

final class AssetCopyHandler extends CallHandler {
    @Override
    public Object handle(int type, long handle, String content, Object args) throws Throwable {
        MethodCollector.i(33258);
        boolean copied;
        try {
            // Null args makes toString throw. That failure, and any other thrown here, is printed
            // and reported as false.
            copied = AssetInstaller.copyAssets(AppContextHolder.getInstance().getContext(), content, args.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            copied = false;
        }

        Boolean result = copied;
        MethodCollector.o(33258);
        return result;
    }
}

/*
 * Dispatcher handler that returns a new random UUID string, such as
 * 123e4567-e89b-42d3-a456-426614174000, with 36 characters on each call.
 */
package ms.bd.net;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.UUID;

import ms.bd.net.Dispatcher2.CallHandler;

final class UuidHandler extends CallHandler {
    @Override
    protected Object handle(int type, long handle, String content, Object args) throws Throwable {
        MethodCollector.i(33257);
        String uuid = UUID.randomUUID().toString();
        MethodCollector.o(33257);
        return uuid;
    }
}

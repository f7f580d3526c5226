/*
 * Answers a dispatcher call with the default time zone ID and its raw UTC offset in whole hours,
 * joined by a separator string from NativeBridge.
 */
package ms.bd.net;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.TimeZone;

final class TimeZoneProvider extends Dispatcher2.CallHandler {
    @Override
    public Object handle(int key, long args1, String args2, Object o) throws Throwable {
        MethodCollector.i(33293);
        String timeZoneId = null;
        int offset = 0;
        try {
            TimeZone timeZone = TimeZone.getDefault();
            timeZoneId = timeZone.getID();
            // Integer division truncates toward zero, so 19800000 ms (UTC+5:30) gives 5 and
            // -12600000 ms gives -3; daylight saving is not included.
            offset = timeZone.getRawOffset() / 60 / 60 / 1000;
        } catch (Throwable ignored) {
        }
        // If reading the zone failed, a null ID and an offset of 0 are still concatenated here.
        String result = timeZoneId + (String)NativeBridge.a(16777217,0,0L,"",new byte[]{(byte)62}) + offset;
        MethodCollector.o(33293);
        return result;
    }
}

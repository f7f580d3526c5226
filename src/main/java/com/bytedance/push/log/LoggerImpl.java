/*
 * Adapts the static com.bytedance.push.utils.Logger to the Logger interface: each instance method
 * passes its arguments straight through and returns the static call's result where there is one.
 */
package com.bytedance.push.log;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Forwards every call to the static com.bytedance.push.utils.Logger, wrapping each in a
 * MethodCollector i/o pair with its own id.
 */
public class LoggerImpl implements Logger{
    @Override
    public void d(String tag, String msg) {
        MethodCollector.i(13257);
        com.bytedance.push.utils.Logger.d(tag, msg);
        MethodCollector.o(13257);
    }

    @Override
    public boolean debug() {
        MethodCollector.i(13259);
        // The result is held in a local so the closing MethodCollector call runs before the value
        // is returned.
        boolean debug = com.bytedance.push.utils.Logger.debug();
        MethodCollector.o(13259);
        return debug;
    }

    @Override
    public void e(String tag, String msg) {
        MethodCollector.i(13258);
        com.bytedance.push.utils.Logger.e(tag, msg);
        MethodCollector.o(13258);
    }

    @Override
    public void i(String tag, String msg) {
        MethodCollector.i(13260);
        com.bytedance.push.utils.Logger.i(tag, msg);
        MethodCollector.o(13260);
    }
}

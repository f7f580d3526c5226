/*
 * Interface of three tag-and-message methods and a boolean debug() query.
 */
package com.bytedance.push.log;

public interface Logger {
    void d(String tag, String msg);
    boolean debug();
    void e(String tag, String msg);
    void i(String tag, String msg);
}

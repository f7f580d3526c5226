/*
 * Defines a logging callback that takes a priority, a tag and a message.
 */
package com.bytedance.sdk.account.utils;

public interface ILogger {
    void log(int priority, String tag, String msg);
}

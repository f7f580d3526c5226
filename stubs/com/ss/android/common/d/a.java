/*
 * Stand-in for the analytics (applog) SDK's logger interface (obfuscated names): l error, m verbose,
 * n debug, o warn, p info.
 */
package com.ss.android.common.d;

public interface a {
    void l(String msg, Throwable tr);

    void m(String msg, Throwable tr);

    void n(String msg, Throwable tr);

    void o(String msg, Throwable tr);

    void p(String msg, Throwable tr);
}

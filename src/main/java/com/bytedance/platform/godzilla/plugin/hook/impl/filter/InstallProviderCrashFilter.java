/*
 * Matches a crash only when the throwable is a ClassNotFoundException and some frame of the
 * current thread's stack has a method name containing installProvider.
 */
package com.bytedance.platform.godzilla.plugin.hook.impl.filter;

import com.bytedance.platform.godzilla.plugin.hook.base.filter.CrashFilter;

/**
 * 异常为ClassNotFoundException且当前调用栈中含有installProvider时返回true
 */
public class InstallProviderCrashFilter implements CrashFilter {
    @Override
    public boolean registerCondition() {
        return true;
    }

    @Override
    public boolean filter(Object thiz, Throwable throwable) {
        // The stack is taken from the thread running the filter, not from the throwable.
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        if (throwable instanceof ClassNotFoundException) {
            for (StackTraceElement element : ste) {
                // This is a substring test, so a name such as installProviderLocked also matches.
                if (element.getMethodName().contains("installProvider")) {
                    return true;
                }
            }
        }
        return false;
    }
}

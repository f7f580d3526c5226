/*
 * Stand-in for Godzilla's built-in uncaught-exception plugin (known system crashes); it knows no
 * signatures here, so it handles nothing.
 */
package com.bytedance.platform.godzilla.plugin.uncaught;

import com.bytedance.platform.godzilla.core.UncaughtExceptionPlugin;

public class f extends UncaughtExceptionPlugin {
    @Override
    public boolean handle(Thread thread, Throwable throwable) {
        return false;
    }

    @Override
    public String getName() {
        return "UncaughtExceptionPlugin";
    }
}

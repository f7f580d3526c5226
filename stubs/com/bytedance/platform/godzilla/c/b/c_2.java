/*
 * Stand-in for a Godzilla plugin (a system-bug workaround); nothing is patched here.
 */
package com.bytedance.platform.godzilla.c.b;

import com.bytedance.platform.godzilla.core.BasePlugin;

public class c_2 extends BasePlugin {
    @Override
    public String getName() {
        return "c.b.c_2";
    }
}

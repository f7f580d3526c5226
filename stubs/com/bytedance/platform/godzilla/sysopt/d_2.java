/*
 * Stand-in for a Godzilla plugin (a system optimisation); nothing is patched here.
 */
package com.bytedance.platform.godzilla.sysopt;

import com.bytedance.platform.godzilla.core.BasePlugin;

public class d_2 extends BasePlugin {
    @Override
    public String getName() {
        return "sysopt.d_2";
    }
}

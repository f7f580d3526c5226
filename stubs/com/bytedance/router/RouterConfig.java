/*
 * Stand-in for SmartRouter's configuration: the app's scheme and the other schemes it accepts.
 */
package com.bytedance.router;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class RouterConfig {
    volatile String scheme = "";
    private final Set<String> otherSchemes = new LinkedHashSet<>();

    RouterConfig() {
    }

    public RouterConfig withOtherSchemes(String[] schemes) {
        synchronized (otherSchemes) {
            otherSchemes.addAll(Arrays.asList(schemes));
        }
        return this;
    }

    public String getScheme() {
        return scheme;
    }

    /** True for the configured scheme and the other schemes. */
    public boolean acceptsScheme(String name) {
        if (name == null) {
            return false;
        }
        if (name.equals(scheme)) {
            return true;
        }
        synchronized (otherSchemes) {
            return otherSchemes.contains(name);
        }
    }
}

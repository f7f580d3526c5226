/*
 * Holds one constant flag, ENABLED, which the static initializer sets to true.
 */
package com.lm.components.config;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * 组件配置
 */
public final class ComponentConfig {

    public static final Boolean ENABLED;

    static {
        MethodCollector.i(616);
        ENABLED = true;
        MethodCollector.o(616);
    }

}

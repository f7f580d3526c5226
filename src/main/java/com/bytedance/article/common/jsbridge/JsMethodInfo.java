/*
 * Immutable description of one bridge method: the reflective method, its bridge name, its access
 * string and its parameter descriptions.
 */
package com.bytedance.article.common.jsbridge;

import java.lang.reflect.Method;

class JsMethodInfo {
    private final Method mMethod;

    private final String name;

    private final JsParamInfo[] params;

    private final String type;

    public JsMethodInfo(Method method, String name, String type, JsParamInfo[] params) {
        this.mMethod = method;
        this.name = name;
        this.type = type;
        this.params = params;
    }

    public Method getMethod() {
        return this.mMethod;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the stored array itself, so a change made by one caller is seen by every user of
     * this info.
     */
    public JsParamInfo[] getParams() {
        return this.params;
    }

    public String getType() {
        return this.type;
    }
}

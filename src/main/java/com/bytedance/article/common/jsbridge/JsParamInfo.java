/*
 * Describes one parameter of a bridge method: its kind and, for kind 0, the Java type, the JSON
 * field name and the default used when that field is absent.
 */
package com.bytedance.article.common.jsbridge;

class JsParamInfo {
    private Object mDefaultValue;

    /**
     * Holds the kind as JsBridgeDispatcher reads it: 0 is a named JSON value, 1 the callback id,
     * and 2 the callback result.
     */
    private int mType;

    private Class<?> paramType;

    private String paramName;

    /**
     * Used for callback slots, which need no type, name or default; those fields stay null.
     */
    public JsParamInfo(int kind) {
        this.mType = kind;
    }

    public JsParamInfo(int kind, Class<?> paramType, String paramName, Object defaultValue) {
        this.mType = kind;
        this.paramType = paramType;
        this.paramName = paramName;
        this.mDefaultValue = defaultValue;
    }

    public Object getDefaultValue() {
        return this.mDefaultValue;
    }

    public int getKind() {
        return this.mType;
    }

    public String getParamName() {
        return this.paramName;
    }

    public Class<?> getParamType() {
        return this.paramType;
    }
}

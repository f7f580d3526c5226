package com.bytedance.sdk.bridge;

/**
 * One parameter of a bridge method, as the generated bridge indexes describe it: its kind (0 a
 * value read from the call's params, 1 the bridge context), and for a value its type, the name it
 * is read under ("__all_params__" for all of them), its default and whether it is required.
 */
public class BridgeParamInfo {
    private final int paramType;
    private final Class<?> paramClass;
    private final String paramName;
    private final Object defaultValue;
    private final boolean required;

    public BridgeParamInfo(int paramType) {
        this(paramType, null, null, null, false);
    }

    public BridgeParamInfo(int paramType, Class<?> paramClass, String paramName, Object defaultValue, boolean required) {
        this.paramType = paramType;
        this.paramClass = paramClass;
        this.paramName = paramName;
        this.defaultValue = defaultValue;
        this.required = required;
    }

    public int getParamType() {
        return paramType;
    }

    public Class<?> getParamClass() {
        return paramClass;
    }

    public String getParamName() {
        return paramName;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public boolean isRequired() {
        return required;
    }
}

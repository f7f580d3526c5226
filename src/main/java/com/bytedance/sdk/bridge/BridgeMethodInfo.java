package com.bytedance.sdk.bridge;

import java.lang.reflect.Method;

/**
 * One bridge method, as the generated bridge indexes register it: the Java method, the name pages
 * call it by, its privilege ("public", "protected", "private"), its call type ("SYNC" or "ASYNC")
 * and its parameters. The privilege can be changed afterwards by the auth config.
 */
public class BridgeMethodInfo {
    private final Method method;
    private final String bridgeName;
    private String privilege;
    private final String callType;
    private final BridgeParamInfo[] paramsInfo;

    public BridgeMethodInfo(Method method, String bridgeName, String privilege, String callType, BridgeParamInfo[] paramsInfo) {
        this.method = method;
        this.bridgeName = bridgeName;
        this.privilege = privilege;
        this.callType = callType;
        this.paramsInfo = paramsInfo;
    }

    public Method getMethod() {
        return method;
    }

    /**
     * The Java method's name.
     */
    public String getName() {
        return method != null ? method.getName() : bridgeName;
    }

    public String getBridgeName() {
        return bridgeName;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public String getCallType() {
        return callType;
    }

    public BridgeParamInfo[] getParamsInfo() {
        return paramsInfo;
    }
}

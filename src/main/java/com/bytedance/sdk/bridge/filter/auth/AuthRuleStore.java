/*
 * Holds the two concurrent maps that AuthConfig fills: rule group to its rule list, and method key
 * to its override list. The getters return the live maps, so callers change them in place.
 */
package com.bytedance.sdk.bridge.filter.auth;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description:
 * <p>
 * 用于存储从 accessKey 中解析出的私有属性与方法。
 */
public class AuthRuleStore {

    /**
     * content 中的键 -> 该键下的规则列表
     */
    private Map<String, List<AuthRule>> authRules = new ConcurrentHashMap<>();

    /**
     * 描述那些方法需要强制覆写
     */
    private Map<String, List<String>> overriddenMethods = new ConcurrentHashMap<>();

    public AuthRuleStore() {

    }

    public Map<String, List<AuthRule>> getAuthRules() {
        return authRules;
    }

    public Map<String, List<String>> getOverriddenMethods() {
        return overriddenMethods;
    }

}

/*
 * Holds one rule: a domain pattern, its group (default "public"), and lists of included and
 * excluded method names, both starting empty. The setters store the given list itself, so a null
 * passed in replaces the empty default, and later changes to that list are seen by the rule.
 */
package com.bytedance.sdk.bridge.filter.auth;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * <p>
 * 用于描述一组方法的作用域的类，该类描述了这组方法作用的域名、作用的域名所属的分组以及作用的域名支持或者限制的
 * 方法。
 */
public class AuthRule {

    /**
     * 该规则执行的域名
     */
    private String pattern;

    /**
     * 域名的分组
     */
    private String group = "public";

    /**
     * 该域名分组下支持的方法
     */
    private List<String> includedMethods = new ArrayList<>();

    /**
     * 该域名分组下限制的方法
     */
    private List<String> excludedMethods = new ArrayList<>();

    public AuthRule() {

    }

    public void setIncludedMethods(List<String> includedMethods) {
        this.includedMethods = includedMethods;
    }

    public void setExcludedMethods(List<String> excludedMethods) {
        this.excludedMethods = excludedMethods;
    }

    public List<String> getIncludedMethods() {
        return includedMethods;
    }

    public List<String> getExcludedMethods() {
        return excludedMethods;
    }

    public String getGroup() {
        return group;
    }

    public String getPattern() {
        return pattern;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
}

/*
 * Decides whether a bridge method may run from a given context, usually a page URL, by combining
 * per-method privilege levels with domain-keyed rules from AuthConfig. checkAccess first calls
 * authorize, which refreshes config through the host, assigns the method's privilege from the
 * group map, then checks the URL prefix, scheme, host and the rules for the host's main domain or
 * a matching domain suffix. TRUE passes, FALSE falls back to the host's protected-bridge check,
 * and any other result goes to checkAccessRefresh, which passes public methods and otherwise
 * defers to the host. Privilege names rank public 1, protected 2, private 3, and optional fuzzy
 * matching compares only the part after the last dot.
 */
package com.bytedance.sdk.bridge.auth.filter;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.bridge.BridgeLogger;
import com.bytedance.sdk.bridge.BridgeGlobalHolder;
import com.bytedance.sdk.bridge.BridgeMethodInfo;
import com.bytedance.sdk.bridge.auth.AbsAuthFilter;
import com.bytedance.sdk.bridge.auth.rule.AuthRule;
import com.bytedance.sdk.bridge.monitor.BridgeEventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the calling context given to authorize and the host; B is only passed on as AuthHost's
 * second type argument.
 */
public class PrivilegeAuthFilter<T, B> extends AbsAuthFilter<T> {
    private static final String PUBLIC = "public";
    private static final String PROTECTED = "protected";
    private static final String PRIVATE = "private";
    /**
     * urlPrefix, authRules and authEnabled are overwritten from AuthConfig by each authorize call
     * that gets past the public check, so they hold the last values read.
     */
    private String urlPrefix;

    /**
     * Keys are domain patterns, either a main domain of two labels or a suffix compared against
     * subdomains; values are the regex rules tried in list order.
     */
    private Map<String, List<AuthRule>> authRules;
    private boolean authEnabled;

    /**
     * May be null; then config is never refreshed here and every non-public method without a TRUE
     * rule result is refused.
     */
    private AuthHost<T, B> host;

    public PrivilegeAuthFilter(AuthHost<T, B> host) {
        this.host = host;
    }

    /**
     * Sets the privilege to the key of the first group whose name list holds the exact bridge
     * name, or, with fuzzy matching, an entry with the same last segment; nothing matching leaves
     * the privilege unchanged. When several groups match, map iteration order picks the winner.
     */
    private void applyGroup(BridgeMethodInfo info) {
        if (info == null) {
            return;
        }
        String bridgeName = info.getBridgeName();
        if (TextUtils.isEmpty(bridgeName)) {
            return;
        }
        Map<String, List<String>> groupMap = AuthConfig.getInstance().getPrivilegeMap();
        if (groupMap == null || groupMap.isEmpty()) {
            return;
        }
        boolean supportFuzzyMatch = BridgeGlobalHolder.INSTANCE.getConfig().isFuzzyMatchSupported();
        // E.g. "app.share" gives "share"; a name without a dot stays whole.
        String fullName = lastSegment(bridgeName);
        for (Map.Entry<String, List<String>> entry : groupMap.entrySet()) {
            List<String> nameList = entry.getValue();
            if (nameList == null || nameList.isEmpty()) {
                continue;
            }
            if (nameList.contains(bridgeName) || (supportFuzzyMatch && containsName(nameList, fullName))) {
                info.setPrivilege(entry.getKey());
                return;
            }
        }
    }

    @Override
    protected boolean checkAccess(T currentContext, BridgeMethodInfo bridgeMethodInfo) {
        AuthResult authResult = authorize(currentContext, bridgeMethodInfo);
        switch (authResult) {
            case TRUE:
                return true;
            case FALSE:
                // A rule matched the host but denied the method; a protected method still gets one
                // chance through the host.
                return isProtectedAllowed(currentContext, bridgeMethodInfo);
            // Every EXCEPTION_ result lands here, with the current authEnabled flag deciding
            // whether config is refreshed again.
            default:
                // 没命中规则,认证失败
                return checkAccessRefresh(currentContext, bridgeMethodInfo, AuthConfig.getInstance().isAuthEnabled());
        }
    }

    /**
     * Unlike authorize, applyGroup runs before the refresh here, so the privilege comes from the
     * group map as loaded before this call; the refresh happens only when isEnabled is true.
     */
    public boolean checkAccessRefresh(T currentContext, BridgeMethodInfo bridgeMethodInfo, boolean isEnabled) {
        applyGroup(bridgeMethodInfo);
        // 尝试刷新一次配置.
        if (isEnabled && host != null) {
            host.refreshConfig();
        }
        // public 协议,直接返回true,不对url做校验.
        if (PUBLIC.equals(bridgeMethodInfo.getPrivilege())) {
            return true;
        }
        if (host != null) {
            // Non-public methods pass outright when the host accepts the context through
            // isSafeContext; otherwise only protected ones can pass.
            if (host.isSafeContext(currentContext)) {
                return true;
            } else {
                return isProtectedAllowed(currentContext, bridgeMethodInfo);
            }
        }
        // 通用场景, url无效拒绝调用.
        return false;
    }

    /**
     * TRUE and FALSE mean a rule list gave a verdict; every EXCEPTION_ value means none did. A
     * context that is not a String skips all URL checks and ends as EXCEPTION_AUTH_RULE_EMPTY.
     */
    public AuthResult authorize(T currentContext, BridgeMethodInfo bridgeMethodInfo) {
        if (host != null) {
            host.refreshConfig();
        }
        applyGroup(bridgeMethodInfo);
        if (PUBLIC.equals(bridgeMethodInfo.getPrivilege())) {
            return AuthResult.TRUE;
        }
        authRules = AuthConfig.getInstance().getAuthRules();
        authEnabled = AuthConfig.getInstance().isAuthEnabled();
        urlPrefix = AuthConfig.getInstance().getUrlPrefix();
        // Disabled auth and an empty rule map both report EXCEPTION_AUTH_RULE_EMPTY, which
        // checkAccess sends on to checkAccessRefresh.
        if (!authEnabled || authRules.isEmpty()) {
            // 场景白名单不存在
            return AuthResult.EXCEPTION_AUTH_RULE_EMPTY;
        }
        if (currentContext instanceof String) {
            String currentUrl = (String) currentContext;
            try {
                if (TextUtils.isEmpty(currentUrl)) {
                    // url 为空
                    return AuthResult.EXCEPTION_EMPTY_URL;
                }
                // The prefix test runs before the scheme test, so a URL under the configured
                // prefix passes even when it is not http or https.
                if (matchesUrlPrefix(currentUrl, urlPrefix)) {
                    // url prefix 命中白名单
                    return AuthResult.TRUE;
                }
                if (!isHttpUrl(currentUrl)) {
                    // 非 https or http协议，不走白名单
                    return AuthResult.EXCEPTION_NOT_HTTP;
                }
                String urlDomain = parseHost(currentUrl);
                BridgeLogger.INSTANCE.d("PrivilegeAuthFilter", "auth url = " + currentUrl);
                if (TextUtils.isEmpty(urlDomain)) {
                    // 无法解析host
                    return AuthResult.EXCEPTION_PARSE_HOST_ERROR;
                }
                String bridgeName = bridgeMethodInfo.getBridgeName();
                String bridgePrivilege = bridgeMethodInfo.getPrivilege();
                if (TextUtils.isEmpty(bridgeName)) {
                    // Reported events use error_code 1 for an empty name, 2 for an empty privilege
                    // and 3 for a runtime exception, the same number given as the first report
                    // argument.
                    JSONObject errorLog = new JSONObject();
                    try {
                        errorLog.put("error_msg", "newJsAuth error, bridgeName is empty");
                        errorLog.put("bridge_name", "bridgeName is empty");
                        errorLog.put("error_code", 1);
                        errorLog.put("event_type", "newAuth");
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    BridgeEventReporter.INSTANCE.report(1, "newAuth", null, errorLog);
                    // bridge 名称为空，异常
                    return AuthResult.EXCEPTION_BRIDGE_NAME_EMPTY;
                }
                if (TextUtils.isEmpty(bridgePrivilege)) {
                    JSONObject errorLog = new JSONObject();
                    try {
                        errorLog.put("error_msg", "bridgePrivilege is empty");
                        errorLog.put("bridge_name", bridgeName);
                        errorLog.put("error_code", 2);
                        errorLog.put("event_type", "newAuth");
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    BridgeEventReporter.INSTANCE.report(2, "newAuth", null, errorLog);
                    // bridge 权限为空,选择正确的权限
                    return AuthResult.EXCEPTION_BRIDGE_PRIVILEGE_EMPTY;
                }
                authRules = AuthConfig.getInstance().getAuthRules();

                // mainDomain keeps the last two labels, e.g. "m.news.site.org" gives "site.org"; a
                // host without dots is used whole.
                String[] domains = urlDomain.split("\\.");
                String mainDomain = urlDomain;
                if (domains != null && domains.length > 1) {
                    String firstDomain = domains[domains.length - 2];
                    String lastDomain = domains[domains.length - 1];
                    mainDomain = firstDomain + "." + lastDomain;
                }

                // 先按主域名精确查找
                List<AuthRule> directRules = authRules.get(mainDomain);
                // An exact main-domain entry decides even when its rules deny the method; the
                // suffix loop below is then never tried.
                if (directRules != null) {
                    return evaluate(currentUrl, bridgeName, bridgePrivilege, directRules);
                }

                // fuzzy matching by host patterns (exact or subdomain suffix)
                for (Map.Entry<String, List<AuthRule>> entry : authRules.entrySet()) {
                    String pattern = entry.getKey();
                    // The leading dot means key "site.org" matches "a.site.org" but not
                    // "othersite.org". The first matching entry in map iteration order decides.
                    if (TextUtils.equals(urlDomain, pattern) || urlDomain.endsWith("." + pattern)) {
                        return evaluate(currentUrl, bridgeName, bridgePrivilege, entry.getValue());
                    }
                }
            } catch (RuntimeException exception) {
                exception.printStackTrace();
                JSONObject errorLog = new JSONObject();
                JSONObject errorInfo = new JSONObject();
                try {
                    errorLog.put("error_msg", "exception : " + exception.getMessage());
                    errorLog.put("error_code", 3);
                    errorLog.put("event_type", "newAuth");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                BridgeEventReporter.INSTANCE.report(3, "newAuth", errorInfo, errorLog);
                return AuthResult.EXCEPTION_RUNTIME;
            }
        }
        // 没命中规则,认证失败
        return AuthResult.EXCEPTION_AUTH_RULE_EMPTY;
    }

    private AuthResult evaluate(String url, String bridgeName, String bridgePrivilege, List<AuthRule> rules) {
        if (matchRules(url, bridgeName, bridgePrivilege, rules)) {
            return AuthResult.TRUE;
        }
        return AuthResult.FALSE;
    }
    // 根据规则判断是否有权限
    // 1.首先看是否有权限
    // 2.然后看黑名单是否有无限
    private boolean matchRules(String currentUrl,String methodName, String privilege, List<AuthRule> rules) {
        // The first rule whose regex matches at index 0 of the URL supplies the group and both
        // method lists; later rules are ignored. An empty matchedGroup, from no match or a rule
        // without a group, denies.
        String matchedGroup = "";
        List<String> allowList = new ArrayList<>();
        List<String> disabledList = new ArrayList<>();
        if (rules != null && rules.size() > 0) {
            for (AuthRule authRule : rules) {
                if (authRule == null) {
                    continue;
                }
                Pattern pattern = Pattern.compile(authRule.getPattern());
                Matcher matcher = pattern.matcher(currentUrl);
                boolean find = false;
                while (true) {
                    if (matcher.find()) {
                        BridgeLogger.INSTANCE.d("PrivilegeAuthFilter", "match str = " + matcher.group() + " matcher.start() " + matcher.start());
                        // Only a match starting at index 0 counts, so a rule pattern works as a
                        // prefix of the URL rather than text found anywhere in it.
                        if (matcher.start() == 0) {
                            find = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (find) {
                    matchedGroup = authRule.getGroup();
                    allowList = authRule.getIncludedMethods();
                    disabledList = authRule.getExcludedMethods();
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(matchedGroup)) {
            // E.g. a method needing "protected" (2) under group "private" (3) takes this branch
            // and passes unless excluded; under group "public" (1) it takes the else branch and
            // needs an explicit include.
            if (isLevelSufficient(privilege, matchedGroup)) {
                // 命中的权限组不低于要求，除非该方法名被列为禁用项，否则算通过
                if (disabledList.contains(methodName)) {
                    return false;
                }
                if (BridgeGlobalHolder.INSTANCE.getConfig().isFuzzyMatchSupported()) {
                    // Excluded entries are compared by last segment too, so an excluded "x.share"
                    // also blocks method "y.share".
                    return !containsName(disabledList, lastSegment(methodName));
                }
                return true;
            } else {
                // 命中的权限组低于要求，只有在规则中明确允许且未禁用，才算通过
                if (allowList.contains(methodName)) {
                    return !disabledList.contains(methodName);
                }
                if (BridgeGlobalHolder.INSTANCE.getConfig().isFuzzyMatchSupported()) {
                    String fullName = lastSegment(methodName);
                    // The allow and exclude lists are both compared by last segment; the method
                    // must appear in the first and not in the second.
                    return containsName(allowList, fullName) && !containsName(disabledList, fullName);
                }
                return false;
            }
        } else {
            // 完全不匹配任何规则，不通过
            return false;
        }
    }

    /**
     * Only a privilege exactly equal to "protected", case-sensitive unlike parseLevel, is handed
     * to the host; every other privilege is refused.
     */
    private boolean isProtectedAllowed(T currentContext, BridgeMethodInfo bridgeMethodInfo) {
        if (host == null) {
            return false;
        }
        if (PROTECTED.equals(bridgeMethodInfo.getPrivilege())) {
            return host.checkProtectedBridge(currentContext, bridgeMethodInfo.getBridgeName());
        }
        return false;
    }

    /**
     * level is the method's required privilege, group the rule's granted one. An unknown level
     * parses to -1, so any known group meets it, while an unknown group (-1) meets only an unknown
     * level.
     */
    private static boolean isLevelSufficient(String level, String group) {
        if (TextUtils.isEmpty(level) || TextUtils.isEmpty(group)) {
            return false;
        }
        int required = parseLevel(level);
        int provided = parseLevel(group);
        return provided >= required;
    }

    /**
     * Each list entry is reduced to its last segment before comparing; null entries and a null
     * name compare through TextUtils.equals without throwing.
     */
    private boolean containsName(List<String> list, String name) {
        if (list == null) {
            return false;
        }
        for (String item : list) {
            if (TextUtils.equals(lastSegment(item), name)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesUrlPrefix(String currentUrl, String prefix) {
        if (TextUtils.isEmpty(prefix) || !currentUrl.startsWith(prefix)) {
            return false;
        }
        String prefixHost = Uri.parse(prefix).getHost();
        if (TextUtils.isEmpty(prefixHost)) {
            return true;
        }
        return prefixHost.equalsIgnoreCase(parseHost(currentUrl));
    }

    private static boolean isHttpUrl(String currentUrl) {
        if (TextUtils.isEmpty(currentUrl)) {
            return false;
        }
        return currentUrl.startsWith("http://") || currentUrl.startsWith("https://");
    }

    /**
     * Null or empty input is returned as given.
     */
    private String lastSegment(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        String[] parts = name.split("\\.");
        if (parts != null && parts.length > 1) {
            return parts[parts.length - 1];
        }
        return name;
    }

    private static int parseLevel(String level) {
        if (TextUtils.isEmpty(level)) {
            return -1;
        }
        // Comparison ignores case, so "Private" ranks 3.
        String lowerCaseLevel = level.toLowerCase();
        switch (lowerCaseLevel) {
            case PUBLIC:
                return 1;
            case PROTECTED:
                return 2;
            case PRIVATE:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Below API 27 the URL is cut at its first backslash before Uri.parse reads the host; from API
     * 27 on the whole string is parsed. The result is null or empty when no host can be read.
     */
    private static String parseHost(String currentUrl) {
        String urlDomain;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            int index = currentUrl.indexOf("\\");
            if (index == -1) {
                urlDomain = Uri.parse(currentUrl).getHost();
            } else {
                currentUrl = currentUrl.substring(0, index);
                urlDomain = Uri.parse(currentUrl).getHost();
            }
        } else {
            urlDomain = Uri.parse(currentUrl).getHost();
        }
        return urlDomain;
    }
}

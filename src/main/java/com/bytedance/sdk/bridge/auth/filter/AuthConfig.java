/*
 * Keeps the JS bridge auth setup in a lazily built singleton. The constructor takes an enabled
 * flag and a config string from the registered BridgeService, while auth rules come from an
 * access-key JSON array. saveAccessKey writes that raw JSON to the "JsBridgeAuthStore" preferences
 * on a background thread but does not parse it. parseAccessKeys picks one entry and fills the
 * shared AuthRuleStore through parseAuthRules and parseOverriddenMethods. getAuthRules and
 * getOverriddenMethods reload the stored JSON only when the store is empty, so rules already in
 * memory take precedence.
 */
package com.bytedance.sdk.bridge.auth.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.sdk.bridge.BridgeGlobalHolder;
import com.bytedance.sdk.bridge.BridgeLogger;
import com.bytedance.sdk.bridge.DeviceFeatureChecker;
import com.bytedance.sdk.bridge.api.BridgeService;
import com.bytedance.sdk.bridge.filter.auth.AuthRule;
import com.bytedance.sdk.bridge.filter.auth.AuthRuleStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthConfig {

    /**
     * The holder class is initialized on the first getInstance call, so the constructor and its
     * service lookup run once, lazily, under the JVM's class-init locking.
     */
    private static class SingletonHolder {
        public static final AuthConfig instance = new AuthConfig();
    }

    public static AuthConfig getInstance() {
        return SingletonHolder.instance;
    }

    private boolean enabled;

    private String config;

    private AuthRuleStore ruleStore = new AuthRuleStore();

    /**
     * When no BridgeService is registered, enabled stays false and config stays null.
     */
    private AuthConfig() {
        BridgeService service = ServiceManager.getService(BridgeService.class);
        if (service != null) {
            DeviceFeatureChecker lazyConfig = service.initBridgeLazyConfig();
            enabled = lazyConfig.isEnabled();
            config = lazyConfig.getConfig();
        }
    }

    /**
     * Reads the same preference file and key that saveAccessKey writes. A missing or empty value
     * leaves the store as it is, and a null application context throws, which both getters catch.
     */
    private void loadAccessKeys() throws JSONException {
        Context context = BridgeGlobalHolder.INSTANCE.getBridgeConfig().getApplicationContext();
        if (context == null)
            throw new RuntimeException("BridgeSDK can not get application context");
        SharedPreferences sharedPreferences
                = context.getSharedPreferences("JsBridgeAuthStore",
                Context.MODE_PRIVATE);
        String accessKeys = sharedPreferences.getString("accessKeyContent", "");
        if (!accessKeys.isEmpty()) {
            parseAccessKeys(accessKeys);
        }
    }

    /**
     * Each key maps to its string list, and a value that is not an array becomes an empty list.
     * Keys are put over existing ones, so keys absent from the new JSON are kept.
     */
    private void parseOverriddenMethods(JSONObject overriddenMethods) throws JSONException {
        if (overriddenMethods == null) return;
        Iterator<String> methodIterator = overriddenMethods.keys();
        while (methodIterator.hasNext()) {
            String key = methodIterator.next();
            ruleStore.getOverriddenMethods().put(key, parseStringList(overriddenMethods.optJSONArray(key)));
        }
    }

    /**
     * Clears the rule map first so that a new content replaces all groups. Each content key is a
     * group, and a value that is not an array is logged and skipped.
     */
    private void parseAuthRules(JSONObject content) {
        ruleStore.getAuthRules().clear();
        Iterator<String> iterator = content.keys();
        while (iterator.hasNext()) {
            String ruleGroup = iterator.next();
            JSONArray authRuleArray = content.optJSONArray(ruleGroup);
            if (authRuleArray == null) {
                BridgeLogger.INSTANCE.e("JsBridgeAuthManager", "auth 请求成功，但是 authRules 为空");
                continue;
            }
            List<AuthRule> authRules = new ArrayList<>();
            for (int i = 0; i < authRuleArray.length(); i++) {
                // Elements that are not objects give null and are dropped, so [{...}, 5] yields a
                // one-rule list.
                AuthRule authRule = parseAuthRule(authRuleArray.optJSONObject(i));
                if (authRule == null) continue;
                authRules.add(authRule);
            }
            ruleStore.getAuthRules().put(ruleGroup, authRules);
        }
    }

    /**
     * optString gives "" for a missing pattern or group, so a rule without "group" gets "" rather
     * than the "public" default. A missing method array keeps the rule's empty default list.
     */
    private AuthRule parseAuthRule(JSONObject object) {
        if (object == null)
            return null;
        AuthRule rule = new AuthRule();
        String domainPattern = object.optString("pattern");
        String group = object.optString("group");
        rule.setPattern(domainPattern);
        rule.setGroup(group);

        JSONArray includedMethodArray = object.optJSONArray("included_methods");
        if (includedMethodArray != null) {
            List<String> methodList = new ArrayList<>();
            for (int i = 0; i < includedMethodArray.length(); i++) {
                methodList.add(includedMethodArray.optString(i));
            }
            rule.setIncludedMethods(methodList);
        } else {
            BridgeLogger.INSTANCE.e("JsBridgeAuthManager", "auth 请求成功，但是 includedMethodArray 为空");
        }

        JSONArray excludedMethodArray = object.optJSONArray("excluded_methods");
        if (excludedMethodArray != null) {
            List<String> externalMethodList = new ArrayList<>();
            for (int i = 0; i < excludedMethodArray.length(); i++) {
                externalMethodList.add(excludedMethodArray.optString(i));
            }
            rule.setExcludedMethods(externalMethodList);
        } else {
            BridgeLogger.INSTANCE.e("JsBridgeAuthManager", "auth 请求成功，但是 excludedMethodArray 为空");
        }

        return rule;
    }


    /**
     * A null array yields an empty list, never null.
     */
    private List<String> parseStringList(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    /**
     * Returns the live store map, so callers see later parses. Any load failure is printed, and
     * the map, possibly empty, is still returned.
     */
    public Map<String, List<AuthRule>> getAuthRules() {
        try {
            if (ruleStore.getAuthRules().isEmpty()) {
                loadAccessKeys();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ruleStore.getAuthRules();
    }

    public Map<String, List<String>> getOverriddenMethods() {
        try {
            // Loads only when both maps are empty, since one load fills both.
            if (ruleStore.getAuthRules().isEmpty() && ruleStore.getOverriddenMethods().isEmpty()) {
                loadAccessKeys();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ruleStore.getOverriddenMethods();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getConfig() {
        return config;
    }

    /**
     * The context check runs on the caller's thread, so a null context throws here. The write runs
     * on a new thread with apply, so this returns before the data reaches disk, and the in-memory
     * rules are unchanged.
     */
    public void saveAccessKey(final String accessKey) {
        final Context context = BridgeGlobalHolder.INSTANCE.getBridgeConfig().getApplicationContext();
        if (context == null)
            throw new RuntimeException("BridgeSDK can not get application context");
        new Thread(new Runnable() {
            @Override
            public void run() {
                context.getSharedPreferences("JsBridgeAuthStore",
                        Context.MODE_PRIVATE)
                        .edit()
                        .putString("accessKeyContent", accessKey)
                        .apply();
            }
        }).start();
    }

    /**
     * Synchronized so that two parses cannot interleave the clear and puts on the shared store.
     * Invalid JSON throws JSONException from the JSONArray constructor. Empty input, an empty
     * array, no matching entry or a missing content object only log and return, leaving the store
     * as it was.
     */
    public synchronized void parseAccessKeys(String accessKeys) throws JSONException {
        if (TextUtils.isEmpty(accessKeys)) {
            BridgeLogger.INSTANCE.e("JsBridgeAuthManager", "auth 请求成功，但是 accessKeyContent 为空");
            return;
        }

        JSONArray accessKeyResponseArray = new JSONArray(accessKeys);
        if (accessKeyResponseArray.length() <= 0) {
            BridgeLogger.INSTANCE.e("JsBridgeAuthManager", "auth 请求成功，但是 accessKeys 为空");
            return;
        }

        JSONObject responseContent = null;

        // The first entry with package_type 3 and channel "_jsb_auth" wins. For [{"channel":"x"},
        // {"package_type":3,"channel":"_jsb_auth",...}] the second entry is used.
        for (int i = 0; i < accessKeyResponseArray.length(); i++) {
            JSONObject accessKeyResponse = accessKeyResponseArray.optJSONObject(i);
            if (accessKeyResponse == null) {
                continue;
            }
            String channel = accessKeyResponse.optString("channel");
            if (accessKeyResponse.optInt("package_type") == 3 && TextUtils.equals(channel, "_jsb_auth")) {
                responseContent = accessKeyResponse;
                break;
            }
        }

        if (responseContent == null) {
            BridgeLogger.INSTANCE.d("JsBridgeAuthManager", "找不到对应channel的responseContent");
            return;
        }

        JSONObject content = responseContent.optJSONObject("content");
        if (content == null) {
            BridgeLogger.INSTANCE.e("JsBridgeAuthManager", "请求成功，但 content 为空");
            return;
        }

        parseAuthRules(content);

        // overridden_methods is read from the entry itself, beside content rather than inside it,
        // and is parsed only after the rules were replaced.
        parseOverriddenMethods(responseContent.optJSONObject("overridden_methods"));
    }
}

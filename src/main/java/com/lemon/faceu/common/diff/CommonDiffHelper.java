/*
 * Supplies fixed identity values for this build, such as the app id, names, scheme and product
 * name, and reads a few string switches from SettingsStore. getAid and getUpgradeAppName forward
 * to getAppId and getAppName, and the language and locale getters forward to CommonInfo.
 */
package com.lemon.faceu.common.diff;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.SettingsStore;

public class CommonDiffHelper {
    public static int getAppId() {
        // Parses the constant on each call, giving 1372.
        return Integer.parseInt("1372");
    }

    public static String getAppName() {
        return "beautyme";
    }

    /**
     * The aid the upgrade and report services know the app by: the app id.
     */
    public static int getAid() {
        return getAppId();
    }

    /**
     * The app name the upgrade service is given.
     */
    public static String getUpgradeAppName() {
        return getAppName();
    }

    /**
     * A release build is one whose app is not debuggable.
     */
    public static boolean isReleaseBuild(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    public static String getScheme() {
        return "ulikeabroad";
    }

    public static String getLan() {
        return CommonInfo.getSupportedLanguage();
    }

    public static String getLocale() {
        return CommonInfo.resolveCountryCode();
    }

    public static String getProductName() {
        return "beauty_me_oversea";
    }

    public static String getSavedLocale() {
        // A stored locale wins; a null or empty stored value falls back to the country code from
        // getLocale.
        String localLocale = SettingsStore.INSTANCE.getPref("beauty_pref_key_loc");
        if (localLocale == null || localLocale.isEmpty()) {
            localLocale = getLocale();
        }
        return localLocale;
    }

    public static boolean isBoeEnabled() {
        String useBoe = SettingsStore.INSTANCE.getPref("beauty_pref_open_boe_env");
        // Only the exact, case-sensitive text "true" turns this on, so an empty value, "TRUE" or
        // any other text gives false.
        if (MiscUtils.isEmptyString(useBoe)) {
            return false;
        } else {
            return "true".equals(useBoe);
        }
    }

    public static boolean isLogEnabled(Context context) {
        // Debug mode is checked before the context, so this returns true even when context is
        // null.
        if (DebugSwitch.mIsDebugMode) {
            return true;
        }
        if (context == null) {
            return false;
        }
        // This reads through queryValue with the context, unlike the getPref reads above. As with
        // isBoeEnabled, only exactly "true" enables logging.
        String queryString = SettingsStore.INSTANCE.queryValue(context, "beauty_pref_log_to_logcat");
        return !MiscUtils.isEmptyString(queryString) && "true".equals(queryString);
    }
}

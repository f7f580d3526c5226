/*
 * Gathers device, locale, account and app facts into static getters that read Build fields,
 * framework services and FuCore's context and storage. Several results are kept in static fields
 * after the first lookup (the built device id, the udid, the stored GPU info and the debug-locale
 * setting), so later calls skip the work. The account and config getters check
 * FuCore.isInitialized and return an empty string before startup, while the locale and screen
 * getters call FuCore.getInstance with no such check. Every country test goes through
 * resolveCountryCode, which uses the device locale when the debug-locale switch is on.
 */
package com.lemon.faceu.common.info;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

import androidx.core.app.NotificationManagerCompat;

import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.libstorage.storage.AccountStorage;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.login.legal.SensitiveMonitor;
import com.lm.components.crash2.NpthManager;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.NetworkUtils;
import com.lm.components.utils.SettingsStore;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class CommonInfo {

    /**
     * Parallel to DATE_FORMATS: a language's index here picks its date pattern there, so both
     * arrays must keep the same length and order; for example "ja" sits at index 2, which gives
     * "yyyy-MM-dd".
     */
    private static final String[] SUPPORTED_LANGUAGES = new String[]{"zh", "en", "ja", "ko", "vi", "th", "id"};
    private static final String[] DATE_FORMATS = new String[]{"yyyy-MM-dd", "dd-MM-yyyy", "yyyy-MM-dd", "yyyy-MM-dd", "dd-MM-yyyy", "dd-MM-yyyy", "dd-MM-yyyy"};
    /**
     * The sentinel "unknown_" means the setting has not been read yet, and isDebugLocal replaces
     * it on the first call. A null from the store is also kept, so the query runs only once and
     * the switch then reads as off.
     */
    static String localeConfigValue = "unknown_";
    private static StoredGpuInfo storedGpuInfo;
    /**
     * Result of buildDeviceId; while it is null or empty, the next call computes it.
     */
    private static String deviceId;
    private static int sentinelIndex15VersionCode = -1;
    /**
     * Stays empty until OpenUdidManager reports a udid; see getCachedUdid.
     */
    private static String cachedUdid = "";

    /**
     * 是否大屏设备
     * 手机以外的折叠屏设备，大尺寸设备
     *
     * @return true 大屏设备
     */
    public static boolean isLargeScreen() {
        Configuration configuration = FuCore.getInstance().getContext().getResources().getConfiguration();
        // The LARGE and XLARGE size buckets match; smaller devices count only through the
        // posture-sensor check.
        int screenWidth = (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        return screenWidth >= Configuration.SCREENLAYOUT_SIZE_LARGE || isHonorWithPostureSensor();
    }

    /**
     * Hook for TelephonyManager.getDeviceId, named by the Proxy and TargetClass annotations. Each
     * read is logged under the SensitiveMonitor tag, and SensitiveMonitor.checkThrowException runs
     * first, so a throw there stops the read before the real call. The device-id getters in this
     * class go through this method rather than calling getDeviceId themselves.
     */
    @Proxy("getDeviceId")
    @TargetClass("android.telephony.TelephonyManager")
    public static String readDeviceIdFromTelephony(TelephonyManager telephonyManager) {
        Logger.d("SensitiveMonitor", "getDeviceId");
        SensitiveMonitor.checkThrowException();
        return telephonyManager.getDeviceId();
    }

    /** The device id of the phone, or "" when the phone service gives none (no permission, no phone). */
    public static String getImei(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception from the service or the hook, including a security exception from the
            // check, is caught below and also turned into "".
            String imei = telephonyManager == null ? null : readDeviceIdFromTelephony(telephonyManager);
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSupportedLanguage() {

        Locale locale = FuCore.getInstance().getContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Java's Locale reports Indonesian with the old code "in", so it is mapped to "id" to
        // match the list; a locale whose text contains zh_CN is forced to "zh".
        if ("in".equals(language)) {
            language = "id";
        } else if (locale.toString().contains("zh_CN")) {
            language = "zh";
        }

        // The match ignores case; a language not in the list, such as "fr", falls through to "en".
        for (String sup : SUPPORTED_LANGUAGES) {
            if (sup.equalsIgnoreCase(language)) {
                return sup;
            }
        }

        return "en";
    }

    /**
     * Derives an id without permissions. The prefix "35" is followed by the last digit of the
     * length of each of thirteen Build strings, so a BOARD of length 12 adds "2", giving 15
     * characters in all. The hashCode of that string becomes the UUID's high 64 bits and the
     * serial's hashCode the low bits, each 32-bit int sign-extended into a long. The result is
     * stored in deviceId and returned unchanged on later calls.
     */
    public static String buildDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String dev_id = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build
                .CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY
                .length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build
                .MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT
                .length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build
                .USER.length() % 10;
        try {
            // SERIAL is read by reflection; any failure, including a null value whose toString
            // throws, lands in the catch, which hashes the literal "serial" instead.
            String serial = Build.class.getField("SERIAL").get(null).toString();
            deviceId = new UUID(dev_id.hashCode(), serial.hashCode()).toString();
            dev_id = deviceId;
            return deviceId;
        } catch (Exception e) {
            deviceId = new UUID(dev_id.hashCode(), "serial".hashCode()).toString();
            return deviceId;
        }
    }

    public static String getAppVersion() {
        // Returns the same fixed text as getVersionName, and getVersionCodeInt and getVersionCode
        // carry the same number, so these pairs must change together.
        return "4.1.0";
    }

    public static String getAppVersionNumber() {

        return "41000";
    }

    public static int getVersionCodeInt() {
        return 500;
    }

    public static String getAppVersionDigits() {
        // Dropping the dots gives "410".
        return "4.1.0".replace(".", "");
    }

    public static String getChannel() {
        return Constants.CHANNEL;
    }

    /**
     * Repeats the cache check that buildDeviceId does itself; both paths leave the id in the
     * static deviceId field.
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = buildDeviceId();
        return deviceId;
    }

    /**
     * Maps NetworkUtils' numeric type to a label: 1 is wifi and 2 to 4 are the mobile generations;
     * any other value yields the empty string.
     */
    public static String getNetworkTypeName() {
        int networkType = NetworkUtils.getNetworkType(FuCore.getInstance().getContext());
        String name = "";
        switch (networkType) {
            case 2:
                name = "2g";
                break;
            case 3:
                name = "3g";
                break;
            case 4:
                name = "4g";
                break;
            case 1:
                name = "wifi";
                break;
            default:
                break;
        }

        return name;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkIntString() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Gives "female" only when the stored login type is 2, and "male" for any other type or a null
     * storage; before FuCore is initialized it gives "".
     */
    public static String getGender() {
        if (FuCore.isInitialized()) {

            AccountStorage accountStorage = FuCore.getInstance().getStorage();
            if (accountStorage != null) {
                int loginType = accountStorage.getLoginType();
                if (loginType == 2) {
                    return "female";
                }
            }
            return "male";

        }
        return "";
    }

    public static String getUserId() {
        if (FuCore.isInitialized()) {
            AccountStorage accountStorage = FuCore.getInstance().getStorage();
            if (accountStorage != null) {
                return accountStorage.getUid();
            }
            return "";
        }
        return "";
    }

    /**
     * Three-way result: "yes" or "no" depending on whether the stored phone is empty, and "" when
     * FuCore is not initialized or has no storage.
     */
    public static String hasPhoneNumber() {
        if (FuCore.isInitialized()) {
            AccountStorage accountStorage = FuCore.getInstance().getStorage();
            if (accountStorage != null) {
                boolean hasPhone = !TextUtils.isEmpty(accountStorage.getPhone());
                if (hasPhone) {
                    return "yes";
                }
                return "no";
            }
            return "";
        }
        return "";
    }

    public static String getAgreementStatus() {
        if (FuCore.isInitialized()) {
            // Config key 52 is read as an int with default 0; only the value 1 counts as "yes", so
            // a missing entry reads as "no".
            int status = SysConfigStorage.getInstance().getInt(52, 0);
            if (status == 1) {
                return "yes";
            } else {
                return "no";
            }
        } else {
            return "";
        }
    }

    public static String getSessionKey() {
        if (FuCore.isInitialized()) {
            return FuCore.getInstance().getOldState();
        }
        return "";
    }

    public static String getVersionCode() {
        return "500";
    }

    public static String getVersionName() {
        return "4.1.0";
    }

    public static String getCachedString() {
        if (FuCore.isInitialized()) {
            // Key 20157 is read with "" as its default, so a missing entry and an uninitialized
            // core both give "".
            return SysConfigStorage.getInstance().getString(20157, "");
        }
        return "";
    }

    public static boolean isHuaweiStoreChannel() {
        // Both the device brand and the build channel must match; the brand test ignores case, the
        // channel test does not.
        return "huawei".equalsIgnoreCase(Build.BRAND) && "huawei_store".equals(Constants.CHANNEL);
    }

    public static boolean isHonorWithPostureSensor() {
        try {
            // True only for the named manufacturer (case ignored) when the package manager reports
            // the posture-sensor system feature; any exception reads as false. isLargeScreen uses
            // this to admit smaller screens.
            return "HONOR".equalsIgnoreCase(Build.MANUFACTURER) && FuCore.getInstance().getContext().getPackageManager().hasSystemFeature("com.hihonor.hardware.sensor.posture");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 返回虚拟键盘的高度，若无虚拟键盘则为0
     */
    public static int getNavigationBarHeight(Context context) {
        // The dimen is looked up only when hasNavigationBar reports a bar; an identifier of 0
        // means the framework defines no such dimen, and then 0 is returned.
        if (hasNavigationBar(context)) {
            Resources res = context.getResources();
            int navigationBarHeightResourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (navigationBarHeightResourceId > 0) {
                return res.getDimensionPixelSize(navigationBarHeightResourceId);
            }
        }
        return 0;
    }

    /**
     * 该设备是否有虚拟键盘
     */
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        // Starts from the framework's config_showNavigationBar flag, then lets the
        // qemu.hw.mainkeys property override it: "1" turns the bar off, "0" forces it on, and any
        // other value or null keeps the flag.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            String sNavBarOverride = getSystemProperty();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            // Without the framework flag, a device that lacks a permanent menu key is taken to
            // draw a bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * Reads qemu.hw.mainkeys through the hidden SystemProperties.get by reflection. Any failure,
     * or an SDK level below KITKAT, gives null, which hasNavigationBar treats as no override.
     */
    private static String getSystemProperty() {
        String re = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                re = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                re = null;
            }
        }
        return re;
    }

    /**
     * getSupportedLanguage only ever returns a listed code, "en" included, so the loop always
     * finds it; for example "ko" is at index 3 and gives "yyyy-MM-dd". The fallback to entry 1 is
     * not reached with the current list.
     */
    public static String getLanguageDateFormat() {
        String language = getSupportedLanguage();
        for (int i = 0; i < SUPPORTED_LANGUAGES.length; i++) {
            if (language.equalsIgnoreCase(SUPPORTED_LANGUAGES[i])) {
                return DATE_FORMATS[i];
            }
        }
        return DATE_FORMATS[1];
    }

    /**
     * Unlike getSupportedLanguage, this returns whatever language the locale carries, not limited
     * to the list; only "in" is rewritten to "id".
     */
    public static String getLanguageCode() {
        Locale locale = FuCore.getInstance().getContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();

        if ("in".equals(language)) {
            language = "id";
        }

        return language;
    }

    /**
     * 若开启调试地区, 使用本地locale
     * 否则使用地区配置的国家码, 为空时使用本地locale
     */
    public static String resolveCountryCode() {

        if (isDebugLocal()) {
            String defaultLocale = extractCountry(Locale.getDefault());
            Logger.i("DeviceInfo", "Debug local:" + defaultLocale);
            return defaultLocale;
        }

        // An empty country from the region config falls back to the default locale's country, read
        // through the extractCountry hook.
        String countryCode = CountryCodeInfo.getCountryCode();
        if (MiscUtils.isEmptyString(countryCode)) {
            countryCode = extractCountry(Locale.getDefault());
        }

        return countryCode;
    }

    private static boolean isDebugLocal() {
        if ("unknown_".equals(localeConfigValue)) {
            localeConfigValue = SettingsStore.INSTANCE.queryValue(FuCore.getInstance().getContext(), "beauty_pref_location_base_language_config");
        }

        // Only the exact string "true" turns the switch on.
        return "true".equals(localeConfigValue);
    }

    public static boolean isJapan() {

        // Each call resolves the country again, and the test ignores case, so "JP" and "jp" both
        // match; the other country checks below work the same way.
        return "jp".equalsIgnoreCase(resolveCountryCode());
    }

    public static boolean isVietnam() {

        return "vn".equalsIgnoreCase(resolveCountryCode());
    }

    public static boolean isThailand() {

        return "TH".equalsIgnoreCase(resolveCountryCode());
    }

    /**
     * The GPU as the app last cached it (DebugSwitch's GPU info, its first entry the model); an
     * empty model when nothing is cached.
     */
    public static GpuInfo getGpuInfo(Context context) {
        String[] cached = DebugSwitch.getCachedGpuInfo();
        return new GpuInfo(cached != null && cached.length > 0 ? cached[0] : "");
    }

    /** The GPU's description: its model name. */
    public static class GpuInfo {
        public final String gpuModel;

        public GpuInfo(String gpuModel) {
            this.gpuModel = gpuModel;
        }
    }

    public static boolean isKorea() {

        return "KR".equalsIgnoreCase(resolveCountryCode());
    }

    public static boolean isNotificationEnabled() {
        if (!NotificationManagerCompat.from(FuCore.getInstance().getContext()).areNotificationsEnabled()) {
            return false;
        }
        return true;
    }

    public static String getMccCode() {
        // Same debug override as resolveCountryCode, but without the locale fallback: an empty
        // value from CountryCodeInfo is returned as it is.
        if (isDebugLocal()) {
            String defaultLocale = extractCountry(Locale.getDefault());
            Logger.i("DeviceInfo", "getMccCode Debug local:" + defaultLocale);
            return defaultLocale;
        }

        return CountryCodeInfo.getCountryCode();
    }

    public static String getScreenResolution() {
        DisplayMetrics displayMetrics = FuCore.getInstance().getContext().getResources().getDisplayMetrics();
        // Formatted as width*height in pixels, for example "1080*2340".
        return displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
    }

    /**
     * Scans /proc/cpuinfo for the first line containing "Hardware" and returns the text after its
     * first colon, trimmed, so "Hardware\t: ABC123" gives "ABC123". It returns "" when no line
     * matches or an IOException occurs, which is logged.
     */
    public static String getCpuHardware() {
        String cpuName = "";
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text;
            while ((text = br.readLine()) != null) {
                if (text.contains("Hardware")) {
                    cpuName = text.split(":")[1].trim();
                    break;
                }
            }

            br.close();
        } catch (IOException e) {
            Logger.e("DeviceInfo", "unknown exception, " + e.getMessage());
        }
        return cpuName;
    }

    public static String getAndroidId() {
        String id = "";
        try {
            // Any exception goes to NpthManager.ensureNotReachHere, and the result then stays "".
            id = Settings.Secure.getString(FuCore.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            NpthManager.INSTANCE.ensureNotReachHere(e);
        }
        return id;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Unlike getImei, this returns null rather than "" for a null context, a missing service or an
     * unexpected exception, and it trims the id it gets. A SecurityException is only logged and
     * leaves the local deviceId null, so null comes back in that case as well.
     */
    public static String getSafeDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        String deviceId = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return null;
            }
            deviceId = readDeviceIdFromTelephony(manager);
            if (deviceId != null) {
                deviceId = deviceId.trim();
            }
        } catch (SecurityException e) {
            Logger.e("DeviceInfo", "getDeviceId failed, security exception");
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return null;
        }
        return deviceId;
    }

    public static String getLanguageFromContext(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Hook for Locale.getCountry, named by the Proxy and TargetClass annotations. It logs each
     * read under the SensitiveMonitor tag and returns the locale's country unchanged, for example
     * "JP" for ja_JP.
     */
    @Proxy("getCountry")
    @TargetClass("java.util.Locale")
    public static String extractCountry(Locale locale) {
        Logger.d("SensitiveMonitor", "getCountry");
        return locale.getCountry();
    }

    public static String getCachedUdid(Context context) {
        // An empty value means "not fetched". Initialization is retried on each call until
        // OpenUdidManager yields a non-empty udid.
        if (!TextUtils.isEmpty(cachedUdid)) {
            return cachedUdid;
        }

        OpenUdidManager.initialize(context);
        if (OpenUdidManager.isInitialized()) {
            cachedUdid = OpenUdidManager.getUdid();
        }
        return cachedUdid;
    }

    /**
     * Built lazily from the first caller's context and then shared by all callers; the contexts
     * passed on later calls are ignored.
     */
    public static StoredGpuInfo getStoredGpuInfo(Context context) {
        if (storedGpuInfo == null) {
            storedGpuInfo = new StoredGpuInfo(context);
        }

        return storedGpuInfo;
    }
}
